package com.zentazo.adapter;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A general RecyclerView holder that caches child view lookups by id and forwards taps on the
 * whole row to CommonRecyclerAdapter.MyItemClickListener. findViewById searches itemView on the
 * first request for an id and then returns the cached view. The typed getters, setText and
 * setImageResource all go through it and cast to the type the caller asks for.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Keyed by view id and filled lazily, with one entry for each id requested.
     */
    private SparseArray<View> mViews = new SparseArray<>();
    private CommonRecyclerAdapter.MyItemClickListener mListener;

    public BaseViewHolder(View itemView,CommonRecyclerAdapter.MyItemClickListener mListener) {
        super(itemView);
        this.mListener = mListener;
        itemView.setOnClickListener(this);//点击监听
    }

    public <T extends View> T findViewById(int viewID){
        View view = mViews.get(viewID);
        // A failed search is stored as null, so a later call for that id searches itemView again.
        if (view == null) {
            view = itemView.findViewById(viewID);//进行绑定
            mViews.put(viewID,view);
        }
        // Unchecked cast: asking for the wrong type surfaces as a ClassCastException where the
        // caller uses the result.
        return (T) view;
    }

    public TextView getText(int viewID){
        return findViewById(viewID);
    }
    public RatingBar getRateingBar(int viewID){
        return findViewById(viewID);
    }

    public ImageView getImage_view(int viewID){
        return findViewById(viewID);
    }
    public ImageView getIv(int viewID){
        return findViewById(viewID);
    }
    public NetworkImageView getImageView(int viewID){
        return findViewById(viewID);
    }
    public LinearLayout getll_Layout(int viewID){
        return findViewById(viewID);
    }
    public RelativeLayout getRl_layout(int viewID){
        return findViewById(viewID);
    }
    public RecyclerView getRecyclerView(int viewID){
        return findViewById(viewID);
    }
    public GridView getGridView(int viewID){
        return findViewById(viewID);
    }

    public TextView setText(int viewId, CharSequence text){
        TextView textView = this.findViewById(viewId);
        textView.setText(text);
        return textView;
    }


    public ImageView setImageResource(int viewId,@DrawableRes int drawableResId){
        ImageView imageView = this.findViewById(viewId);
        imageView.setImageResource(drawableResId);
        return imageView;
    }

    @Override
    public void onClick(View v) {
        if (mListener!=null){
            // v is itemView, the only view this handler is set on here; getPosition gives the
            // holder's position at the moment of the tap.
            mListener.onItemClick(v,getPosition());
        }
    }
}
