/*
 * Stand-in for SweetAlertDialog's click listener (not served), under the obfuscated name the code
 * uses; SweetAlertDialog.OnSweetClickListener is the same type under its own name.
 */
package com.cazaea.sweetalert;

public interface h {
    void onClick(SweetAlertDialog dialog);
}
