/*
 * Shows a screen with three text views and a text field, and registers itself as the click
 * listener of the three views. The click handler is empty, so taps have no effect. Image paths and
 * three base URLs are exposed as static fields.
 */
package com.iflytek.uaac.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.uaac.R;
import com.iflytek.uaac.util.FileUtil;

public class MainActivity extends Activity implements View.OnClickListener {
 private TextView firstTextView;
 private TextView secondTextView;
 private TextView thirdTextView;
 private EditText editText;

 /**
  * Evaluated once when the class is loaded, so the image directory is read at that moment and not
  * on later access.
  */
 public static final String imgPath1 = FileUtil.getImageDir() + "bb.jpg";
 public static final String imgPath2 = FileUtil.getImageDir() + "aa.jpg";

 public static String localPathURL = "http://192.168.1.111:9081/";
 public static String TestPathURL = "http://203.0.113.10:8800/";
 public static String ProducePathURL = "https://sso.example/";
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_uaac_main);
  // activity_uaac_main must contain tv_1, tv_2, tv_3 and edt. A missing view leaves null here, and
  // setOnClickListener then throws.
  firstTextView = (TextView) findViewById(R.id.tv_1);
  secondTextView = (TextView) findViewById(R.id.tv_2);
  thirdTextView = (TextView) findViewById(R.id.tv_3);
  editText =(EditText)findViewById(R.id.edt);
  firstTextView.setOnClickListener(this);
  secondTextView.setOnClickListener(this);
  thirdTextView.setOnClickListener(this);
 }

 @Override
 public void onClick(View arg0) {
 }


}
