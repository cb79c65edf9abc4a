/*
 * Lists purchasable products for one payment type. Each row shows the period unit and value, the
 * price, and an icon chosen by the payment type. Products only accumulate through addProducts, and
 * getItem reads one back by position.
 */
package com.talletia.iptvclient.android.idmnc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletia.iptvclient.android.idmnc.R;
import com.talletia.iptvclient.android.idmnc.adapters.holder.ProductHolder;
import com.talletia.iptvclient.android.idmnc.models.Product;
import com.talletia.iptvclient.android.idmnc.mvp.payment.PaketPulsaFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class ProductAdapter extends RecyclerView.Adapter<ProductHolder> {

    private Context context;
    private ArrayList<Product> products;
    /**
     * Fixed at construction, so every row gets the same icon. POTONG_PULSA gets the potong_pulsa
     * drawable, and every other type gets the e_payment one.
     */
    private PaketPulsaFragment.PAYMENT_TYPE paymentType;

    public ProductAdapter(Context context, PaketPulsaFragment.PAYMENT_TYPE paymentType) {
        this.context = context;
        this.products = new ArrayList<>();
        this.paymentType = paymentType;
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_pulsa, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        Product product = products.get(position);
        // Each product needs a non-null getPeriode, since both the unit and value texts read from
        // it.
        holder.textUnit.setText(product.getPeriode().getUnit());
        holder.textValue.setText(product.getPeriode().getValue());
        holder.textPrice.setText(product.getPrice());
        if (paymentType == PaketPulsaFragment.PAYMENT_TYPE.POTONG_PULSA){
            holder.imageViewItemProduct.setImageDrawable(context.getResources().getDrawable(R.drawable.potong_pulsa));
        } else {
            holder.imageViewItemProduct.setImageDrawable(context.getResources().getDrawable(R.drawable.e_payment));
        }

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Appends to the existing list without removing old entries or duplicates, then redraws the
     * whole list. The array itself must not be null.
     */
    public void addProducts(@NonNull Product[] products) {
        this.products.addAll(Arrays.asList(products));
        notifyDataSetChanged();
    }

    /**
     * Takes an adapter position; a position outside the list throws IndexOutOfBoundsException.
     */
    public Product getItem(int posistion) {
        return products.get(posistion);
    }
}
