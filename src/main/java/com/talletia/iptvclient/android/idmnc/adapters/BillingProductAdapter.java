/*
 * Lists purchasable products as tiles, keeping only those of the managed-user type, ordered by
 * price from lowest to highest. Each tile splits the product title into a value and a unit and
 * shows a scaled-down price. Tapping a tile passes the product's SKU to the listener, if one is
 * set.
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
import com.talletia.iptvclient.android.idmnc.models.PlayBillingProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BillingProductAdapter extends RecyclerView.Adapter<ProductHolder> {

  private final String MANAGED_USER = "managedUser";

  private ArrayList<PlayBillingProduct> products;
  private Context context;

  private OnClickItemBillingProductListener listener;

  public BillingProductAdapter(Context context) {
    this.context = context;
    this.products = new ArrayList<>();
  }

  @NonNull
  @Override
  public ProductHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_pulsa, viewGroup, false);
    return new ProductHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ProductHolder productHolder, int i) {
    final PlayBillingProduct product = products.get(i);
    // The title must contain at least one space: the first word becomes the value and the second
    // the unit, and a one-word title throws when index 1 is read.
    final String dataValue = product.getTitle().split(" ")[0];
    final String dataUnit = product.getTitle().split(" ")[1];
    // The raw price must parse as a long and is divided by 1,000,000 with truncation; for example,
    // "15000000000" gives 15000, shown as "Rp 15000".
    final String price = String.valueOf((Long.parseLong(product.getPrice()) / 1000000L));

    productHolder.textUnit.setText(dataUnit);
    productHolder.textValue.setText(dataValue);
    productHolder.textPrice.setText("Rp " + price);
    productHolder.imageViewItemProduct.setImageDrawable(context.getResources().getDrawable(R.drawable.item_pay));
    productHolder.contentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onItemBillingProductClicked(product.getSku());
        }
      }
    });

  }

  @Override
  public int getItemCount() {
    return products.size();
  }

  public void setListener(OnClickItemBillingProductListener listener) {
    this.listener = listener;
  }

  public void addProducts(PlayBillingProduct[] array) {
    // New products are appended to those already held and the whole list is sorted again, so
    // products passed in twice appear twice.
    for (PlayBillingProduct product : array) {
      if (product.getType().equals(MANAGED_USER)) {
        this.products.add(product);
      }
    }
    Collections.sort(this.products, new Comparator<PlayBillingProduct>() {
      @Override
      public int compare(PlayBillingProduct o1, PlayBillingProduct o2) {
        // Prices are compared as parsed numbers rather than as strings, so "900" sorts before
        // "1000". A price that is not a number throws here.
        Long price1 = Long.valueOf(Long.parseLong(o1.getPrice()));
        Long price2 = Long.valueOf(Long.parseLong(o2.getPrice()));
        return price1.compareTo(price2);
      }
    });
    notifyDataSetChanged();
  }

  public PlayBillingProduct getItem(int position) {
    return products.get(position);
  }

  public interface OnClickItemBillingProductListener {
    void onItemBillingProductClicked(String sku);
  }
}
