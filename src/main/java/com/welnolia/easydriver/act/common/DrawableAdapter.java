/*
 * Adapter that shows each Drawable of a list as the background of the image in an inflated
 * item_page row, one row per entry, reusing recycled rows through a holder stored in the view tag.
 */
package com.welnolia.easydriver.act.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welnolia.easydriver.act.R;

import java.util.List;

public class DrawableAdapter extends BaseAdapter {
    /**
     * Kept as passed in, not copied, so later changes to the caller's list change what getCount
     * and getView return.
     */
    private List<Drawable> drawables;
    LayoutInflater inflater;
    public DrawableAdapter(Context ctx,List<Drawable> drawables){
        this.drawables=drawables;
        inflater = LayoutInflater.from(ctx);
    }
    @Override
    public int getCount() {
        return drawables.size();
    }

    @Override
    public Object getItem(int arg0) {
        return drawables.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id.
        return arg0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_page, null);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.new_iamge);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        holder.image.setBackgroundDrawable(drawables.get(position));
        return convertView;
    }

    /**
     * Holds the row's ImageView so a recycled row skips findViewById.
     */
    class ViewHolder {
        ImageView image;
    }
}
