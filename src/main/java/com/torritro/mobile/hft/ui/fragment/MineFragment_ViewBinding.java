/*
 * Connects a MineFragment to its layout. Each field is filled from the view with the matching id,
 * and each tappable view gets its own click listener object. References to those tappable views
 * are kept in private fields so unbind can detach their listeners later. The constructor and
 * unbind run as a pair: after unbind the target and the views are released, and a second unbind
 * throws.
 */
package com.torritro.mobile.hft.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ustc.sx.R;
import com.torritro.mobile.hft.ui.custom.BounceScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared as the last step of unbind. A null value marks the binding
   * as already cleared.
   */
  protected T target;

  /**
   * These view fields are kept only so unbind can remove the listener attached to each tappable
   * view.
   */
  private View mineUserIconView;
  private View mineUserNameView;
  private View mineEditView;
  private View layoutIdentityAuthView;
  private View layoutInteractView;
  private View layoutAccountView;
  private View layoutHelpView;
  private View layoutAboutView;
  private View exitBtnMineView;
  private  View noticeView;

  /**
   * Runs on the UI thread. Each tappable view is fetched once, cast into its target field,
   * remembered, then given a listener built from this binding and the target. Display-only views
   * use findRequiredViewAsType instead. Every lookup is required, so a missing id or a wrong view
   * class fails here during construction.
   */
  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.mine_user_icon, "field 'mineUserIcon' and method 'onViewClicked'");
    target.mineUserIcon = Utils.castView(view, R.id.mine_user_icon, "field 'mineUserIcon'", CircleImageView.class);
    mineUserIconView = view;
    view.setOnClickListener(new MineUserIconClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mine_userName, "field 'mineUserName' and method 'onViewClicked'");
    target.mineUserName = Utils.castView(view, R.id.mine_userName, "field 'mineUserName'", TextView.class);
    mineUserNameView = view;
    view.setOnClickListener(new MineUserNameClickListener(this, target));
    // mineUserGrade is display only, so it gets no listener and no remembered view field.
    target.mineUserGrade = Utils.findRequiredViewAsType(source, R.id.mine_user_grade, "field 'mineUserGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_edit, "field 'mineEdit' and method 'onViewClicked'");
    target.mineEdit = Utils.castView(view, R.id.mine_edit, "field 'mineEdit'", ImageView.class);
    mineEditView = view;
    view.setOnClickListener(new MineEditClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_identity_auth, "field 'layoutIdentityAuth' and method 'onViewClicked'");
    target.layoutIdentityAuth = Utils.castView(view, R.id.layout_identity_auth, "field 'layoutIdentityAuth'", LinearLayout.class);
    layoutIdentityAuthView = view;
    view.setOnClickListener(new MineIdentityAuthClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_interact, "field 'layoutInteract' and method 'onViewClicked'");
    target.layoutInteract = Utils.castView(view, R.id.layout_interact, "field 'layoutInteract'", LinearLayout.class);
    layoutInteractView = view;
    view.setOnClickListener(new MineInteractClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_account, "field 'layoutAccount' and method 'onViewClicked'");
    target.layoutAccount = Utils.castView(view, R.id.layout_account, "field 'layoutAccount'", LinearLayout.class);
    layoutAccountView = view;
    view.setOnClickListener(new MineAccountClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_help, "field 'layoutHelp' and method 'onViewClicked'");
    target.layoutHelp = Utils.castView(view, R.id.layout_help, "field 'layoutHelp'", LinearLayout.class);
    layoutHelpView = view;
    view.setOnClickListener(new MineHelpClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_about, "field 'layoutAbout' and method 'onViewClicked'");
    target.layoutAbout = Utils.castView(view, R.id.layout_about, "field 'layoutAbout'", LinearLayout.class);
    layoutAboutView = view;
    view.setOnClickListener(new MineAboutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.exit_btn_mine, "field 'exitBtnMine' and method 'onViewClicked'");
    target.exitBtnMine = Utils.castView(view, R.id.exit_btn_mine, "field 'exitBtnMine'", Button.class);
    exitBtnMineView = view;
    view.setOnClickListener(new MineExitClickListener(this, target));
    // scrollView is display only and is not remembered here; unbind just nulls the target field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BounceScrollView.class);
      // The notice view is bound only for its listener. No target field holds it, so noticeView is
      // the only reference unbind has for detaching that listener.
      view=Utils.findRequiredView(source,R.id.notice,"method 'onViewClicked'");
      view.setOnClickListener(new MineNoticeClickListener(this, target));
      noticeView=view;
  }

  /**
   * Target fields are nulled first. Then each remembered view has its listener set to null before
   * its reference is dropped. Clearing this.target last is what makes a repeat call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mineUserIcon = null;
    target.mineUserName = null;
    target.mineUserGrade = null;
    target.mineEdit = null;
    target.layoutIdentityAuth = null;
    target.layoutInteract = null;
    target.layoutAccount = null;
    target.layoutHelp = null;
    target.layoutAbout = null;
    target.exitBtnMine = null;
    target.scrollView = null;

    mineUserIconView.setOnClickListener(null);
    mineUserIconView = null;
    mineUserNameView.setOnClickListener(null);
    mineUserNameView = null;
    mineEditView.setOnClickListener(null);
    mineEditView = null;
    layoutIdentityAuthView.setOnClickListener(null);
    layoutIdentityAuthView = null;
    layoutInteractView.setOnClickListener(null);
    layoutInteractView = null;
    layoutAccountView.setOnClickListener(null);
    layoutAccountView = null;
    layoutHelpView.setOnClickListener(null);
    layoutHelpView = null;
    layoutAboutView.setOnClickListener(null);
    layoutAboutView = null;
    exitBtnMineView.setOnClickListener(null);
    exitBtnMineView = null;
    noticeView.setOnClickListener(null);
    noticeView=null;

    this.target = null;
  }
}
