/*
 * Wires InformationActivity's fields and three listeners to the views found under a given source
 * view, and undoes this on unbind. The constructor looks up each view by id through Utils, which
 * throws when a required view is missing or has the wrong type. The views that carry listeners are
 * kept in fields so unbind can detach them without new lookups. unbind clears the target's fields
 * and then the target itself, so a second call throws.
 */
package com.torritro.mobile.hft.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ustc.sx.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InformationActivity_ViewBinding<T extends InformationActivity> implements Unbinder {
	/**
	 * The activity whose fields are filled; it becomes null after unbind, which is what unbind's
	 * guard checks.
	 */
	protected T target;

	private View avatarView;

	private View preferCheckView;

	private View nicknameView;

	@UiThread
	public InformationActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
		target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvHandle = Utils.findRequiredViewAsType(source, R.id.tv_handle, "field 'tvHandle'", TextView.class);
		target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
		target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
		// iv_avatar is looked up once as a plain View, so the same object gets the cast field and
		// the click listener.
		view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
		target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
		avatarView = view;
		view.setOnClickListener(new InformationAvatarClickListener(this,target));
		target.headImgLl = Utils.findRequiredViewAsType(source, R.id.head_img_ll, "field 'headImgLl'", RelativeLayout.class);
		target.ivNicheng = Utils.findRequiredViewAsType(source, R.id.iv_nicheng, "field 'ivNicheng'", ImageView.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
		target.ivPianhao = Utils.findRequiredViewAsType(source, R.id.iv_pianhao, "field 'ivPianhao'", ImageView.class);
		target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
		target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
		// Each listener is created with this binding and the target, so the view holds a reference
		// to both until unbind removes it.
		view = Utils.findRequiredView(source, R.id.preferCheck, "field 'preferCheck' and method 'checkChange'");
		target.preferCheck = Utils.castView(view, R.id.preferCheck, "field 'preferCheck'", CheckBox.class);
		preferCheckView = view;
		((CompoundButton) view).setOnCheckedChangeListener(new InformationCheckListener(this,target));
		// lin_nickname has no field in the activity; it is looked up only for its click listener
		// and kept in nicknameView.
		view = Utils.findRequiredView(source, R.id.lin_nickname, "method 'onViewClicked'");
		nicknameView = view;
		view.setOnClickListener(new InformationNicknameClickListener(this,target));
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind fails here instead of dereferencing cleared fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivLeft = null;
		target.backImg = null;
		target.tvTitle = null;
		target.tvHandle = null;
		target.llHead = null;
		target.ivAvator = null;
		target.ivAvatar = null;
		target.headImgLl = null;
		target.ivNicheng = null;
		target.name = null;
		target.ivPianhao = null;
		target.tel = null;
		target.root = null;
		target.preferCheck = null;

		// Removing the listeners drops the views' references to this binding and the activity.
		avatarView.setOnClickListener(null);
		avatarView = null;
		((CompoundButton) preferCheckView).setOnCheckedChangeListener(null);
		preferCheckView = null;
		nicknameView.setOnClickListener(null);
		nicknameView = null;

		this.target = null;
	}
}
