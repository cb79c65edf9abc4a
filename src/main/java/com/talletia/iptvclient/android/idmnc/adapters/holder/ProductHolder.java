/*
 * Keeps the five views of a product row, found by id through ButterKnife when the holder is
 * created, so an adapter can fill the image, value, unit and price and reach the whole content
 * view.
 */
package com.talletia.iptvclient.android.idmnc.adapters.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A product (top-up / package) row: its image, value, unit and price.
 */
public class ProductHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.content_view)
    public View contentView;
    @BindView(R.id.image_view_item_product)
    public ImageView imageViewItemProduct;
    @BindView(R.id.text_value)
    public TextView textValue;
    @BindView(R.id.text_unit)
    public TextView textUnit;
    @BindView(R.id.text_price)
    public TextView textPrice;

    public ProductHolder(@NonNull View itemView) {
        super(itemView);
        // The annotated fields stay null until this call assigns them.
        ButterKnife.bind(this, itemView);
    }
}
