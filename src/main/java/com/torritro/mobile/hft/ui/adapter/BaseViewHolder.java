/*
 * Shared ViewHolder for these adapters. It caches child view lookups by id and reports taps on the
 * whole item view to an OnItemClickListener, passing the holder's layout position. The typed
 * getters and the chainable setText and setImage all go through findViewById and its cache.
 */
package com.torritro.mobile.hft.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private SparseArray<View> viewCache;//存储孩子View的集合
    /**
     * May be null, in which case onClick ignores taps.
     */
    public OnItemClickListener mOnItemClickListener;//声明接口变量

    /**
     *设置一个公共的构造方法，把子View的缓存集合初始化
     */
    public BaseViewHolder(View itemView,OnItemClickListener onItemClickListener) {
        super(itemView);
        // The whole item view is the click target, so every item tap reaches onClick below.
        itemView.setOnClickListener(this);
        this.mOnItemClickListener = onItemClickListener;
        this.viewCache = new SparseArray<>();

    }

    /**
     * 获取TextView
     */
    public TextView getTextView(int viewId){
        return (TextView)findViewById(viewId);
    }

    public Button getButton(int viewId){
        return (Button)findViewById(viewId);
    }

    public ImageView getImageView(int viewId){
        return (ImageView)findViewById(viewId);
    }
    public View getView(int resId){
        return  findViewById(resId);
    }

    /**
     * 根据ID来获取对应控件
     */
    protected <T extends View> T findViewById(int resId){
        // A cached entry is used only when it is non-null, so an id that is absent from the layout
        // stores null and is searched again on every call.
        View view = viewCache.get(resId);
        if(view == null){//缓存中没有该数据，才会从布局中查找
            view = itemView.findViewById(resId);
            viewCache.put(resId,view);
        }
        // Unchecked cast: asking for the wrong view type fails with a ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }



    /////////////////////////////////setTextView///////////////////////////
    /**
     * 给TextView赋值
     */
    public BaseViewHolder setText(int resId, String content){
        TextView tv = findViewById(resId);
        tv.setText(content);
        return this;
    }
    /**
     * 设置图片
     */
    public BaseViewHolder setImage(Context context,int resId, Integer resouceId){
        ImageView imageView = findViewById(resId);
        // Glide loads the drawable resource id into the view asynchronously; the method returns
        // this at once so calls can be chained.
        Glide.with(context).load(resouceId).into(imageView);
        return this;
    }
    /**
     * 实现父类ViewHolder的单击事件，这里将 view 暴露给外部 进行设置
     */
    @Override
    public void onClick(View v) {
        if(mOnItemClickListener != null){
            // getLayoutPosition is the position in the latest layout pass, which can differ from
            // the adapter's data position while updates are still pending.
            mOnItemClickListener.onItemClick(v,getLayoutPosition());
        }
    }

    public void autoClick(){
        // Goes through the same click path as a real tap, including the listener callback.
        itemView.performClick();
    }

}
