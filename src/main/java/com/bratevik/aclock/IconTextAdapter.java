/*
 * Turns parallel icon and label arrays into list rows of an image and a text. The row count comes
 * from icons, so labels needs at least as many entries. getItem returns the label, and every item
 * id is 0.
 */
package com.bratevik.aclock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class IconTextAdapter extends BaseAdapter {
    /**
     * The inflater is static and replaced by each new adapter, so every instance inflates with the
     * context of the adapter built most recently.
     */
    private static LayoutInflater inflater = null;
    private int[] icons;
    private String[] labels;

    public IconTextAdapter(Context c, int[] icons, String[] labels) {
        super();
        this.icons = icons;
        this.labels = labels;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Each call inflates a fresh grid_item whatever convertView is, then fills its text and image
     * from the arrays at position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder(this);
        View returnView = inflater.inflate(R.layout.grid_item, null);
        holder.text = (TextView) returnView.findViewById(R.id.itemText);
        holder.image = (ImageView) returnView.findViewById(R.id.itemImage);
        holder.text.setText(labels[position]);
        holder.image.setImageResource(icons[position]);
        return returnView;
    }
}
