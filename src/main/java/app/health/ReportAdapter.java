/*
 * Feeds a RecyclerView in one of two modes, fixed by which constructor ran. Mode 0 walks a health
 * record cursor one row per item. Mode 1 renders a mixed list in which String entries become bold
 * section headers and SaleItem entries become sale cards with a profit or loss badge.
 * getItemViewType tells onCreateViewHolder and onBindViewHolder which holder a position needs, and
 * getItemCount reads its size from the same data object. The mode 1 list starts empty and nothing
 * in this class adds to it, so its entries come through the public data field.
 */
package app.health;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.livestock.LivestockDatabaseHelper;
import app.livestock.RowClickListener;

import com.quarinor.recowgnize_livestock.R;
import com.quarinor.recowgnize_livestock.ui.sales.SalesReportFragment;

import d4.SaleItem;

import salesreport.SaleCardHolder;
import salesreport.SingleLineHolder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

// Mode 0 shows health records from a cursor; mode 1 shows a sales report of header rows and sale cards.
public final class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // The health record cursor in mode 0, the list of headers and sales in mode 1
    public final Object data;
    /**
     * Every adapter method switches on this value; only the two constructors set it.
     */
    public final int mode;

    // The record callback in mode 0, the sales report fragment in mode 1
    public final Object host;

    /**
     * The cursor may be null, which getItemCount turns into an empty list; this class never closes
     * it.
     */
    public ReportAdapter(Cursor c, CallbackAdapter listener) {
        super();
        this.mode = 0;
        this.host = listener;
        this.data = c;
    }

    /**
     * Starts from an empty list, so the sales report shows no items until entries are added to
     * data.
     */
    public ReportAdapter(SalesReportFragment salesReportFragment) {
        super();
        this.mode = 1;
        this.host = salesReportFragment;
        this.data = new ArrayList();
    }



    /**
     * In mode 0 the viewType is ignored, because getItemViewType then always yields the default 0.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                // Tell the computer what the box should look like. 
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_record, parent, false);

                // The holder field names do not match what they show; onBindViewHolder uses the
                // same pairing, so renaming one side means changing both.
                DetailViewHolder vh = new DetailViewHolder(inflate);
                // 2. Connect the variables in .java to the views in .xml
                vh.labelView   = inflate.findViewById(R.id.tv_record_date);      // Date
                vh.valueView   = inflate.findViewById(R.id.tv_record_diagnosis); // Diagnosis
                vh.dateView = inflate.findViewById(R.id.tv_record_medication); // Med
                vh.statusView    = inflate.findViewById(R.id.tv_record_cost);    // Cost
                return vh;
            default:
                RecyclerView.ViewHolder viewHolder;
                // View type 0 comes from a String entry, so this builds a plain one-line header.
                if (viewType == 0) {
                    View headerView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                    SingleLineHolder headerHolder = new SingleLineHolder(headerView);
                    viewHolder = headerHolder;
                    TextView text = headerView.findViewById(android.R.id.text1);
                    headerHolder.textView = text;
                    // setTextSize takes sp, while setPadding takes raw pixels, so the header's
                    // padding does not scale with screen density.
                    text.setTextSize(14.0f);
                    text.setTypeface(null, Typeface.BOLD);
                    text.setPadding(32, 16, 16, 8);
                    return viewHolder;
                } else {
                    View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale_report_card, parent, false);
                    SaleCardHolder cardHolder = new SaleCardHolder(cardView);
                    viewHolder = cardHolder;

                    cardHolder.animalImage = (ImageView) cardView.findViewById(R.id.iv_sale_animal);
                    cardHolder.nameView = (TextView) cardView.findViewById(R.id.tv_sale_name);
                    cardHolder.dateView = (TextView) cardView.findViewById(R.id.tv_sale_date);
                    cardHolder.summaryView = (TextView) cardView.findViewById(R.id.tv_sale_summary);
                    cardHolder.priceView = (TextView) cardView.findViewById(R.id.tv_sell_price);
                    cardHolder.profitView = (TextView) cardView.findViewById(R.id.tv_profit_calc);
                    cardHolder.profitBadge = cardView.findViewById(R.id.layout_profit_badge);
                    return viewHolder;
                }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                DetailViewHolder vh = (DetailViewHolder) holder;
                // Get the specific view for this row
                View v = vh.itemView;

                // 1. Move the cursor to this row
                Cursor cursor = (Cursor) data;


                // moveToPosition returns false for a position beyond the cursor, and the row then
                // keeps whatever a recycled holder last showed.
                if (cursor.moveToPosition(position)) {
                    // 2. Extract Data
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    String date = cursor.getString(cursor.getColumnIndexOrThrow("date"));
                    String diagnosis = cursor.getString(cursor.getColumnIndexOrThrow("diagnosis"));
                    String medication = cursor.getString(cursor.getColumnIndexOrThrow("medication"));
                    double cost = cursor.getDouble(cursor.getColumnIndexOrThrow("cost"));

                    // 3. Bind UI
                    vh.labelView.setText(date);
                    vh.valueView.setText(diagnosis);

                    // Medication
                    if (medication == null || medication.trim().isEmpty()) {
                        vh.dateView.setText(v.getContext().getString(R.string.placeholder_medication));
                    } else {
                        vh.dateView.setText(v.getContext().getString(R.string.label_medication_format, medication));
                    }

                    vh.statusView.setText(LivestockDatabaseHelper.getCurrencyFormat(v.getContext()).format(cost));
                    // The record id is captured at bind time, so the long press acts on this row's
                    // record even after the cursor moves to other rows.
                    v.setOnLongClickListener(new LongClickListener(this, id, 0));
                }

                return;
            default:
                ArrayList arrayList = (ArrayList) this.data;
                // The same type check that chose the holder at creation decides the cast here, so
                // a String always meets a SingleLineHolder.
                if (getItemViewType(position) == 0) {
                    SingleLineHolder headerHolder = (SingleLineHolder) holder;
                    String header = (String) arrayList.get(position);
                    headerHolder.textView.setText(header);
                } else {
                    SaleCardHolder cardHolder = (SaleCardHolder) holder;
                    SaleItem saleItem = (SaleItem) arrayList.get(position);
                    SalesReportFragment salesReportFragment = (SalesReportFragment) this.host;
                    View itemView = cardHolder.itemView;
                    Context context = itemView.getContext();
                    NumberFormat currencyFormat = LivestockDatabaseHelper.getCurrencyFormat(context);
                    double percent = saleItem.percent;
                    double profit = saleItem.profit;
                    String acquisition = saleItem.acquisition;
                    // Percentages above 999 collapse to ">999%"; otherwise one decimal in the
                    // default locale, so 12.345 becomes "12.3", or "12,3" where a comma is the
                    // decimal mark.
                    String defaultFormattedPercent = percent > 999.0d ? ">999%" : String.format(Locale.getDefault(), "%.1f", saleItem.percent);
                    cardHolder.nameView.setText(context.getString(R.string.format_sale_name_tag, saleItem.animalName, saleItem.animalTag));
                    cardHolder.dateView.setText(context.getString(R.string.format_sold_on, saleItem.soldDate));
                    // The stored values "Born" and "Bought" are swapped for localized short
                    // labels; any other value is shown as stored.
                    if ("Born".equals(acquisition)) {
                        acquisition = context.getString(R.string.sw_acquisition_born_short);
                    } else if ("Bought".equals(acquisition)) {
                        acquisition = context.getString(R.string.sw_acquisition_bought_short);
                    }
                    cardHolder.summaryView.setText(acquisition + " • " + context.getString(R.string.label_stayed_for, saleItem.daysHeld));
                    cardHolder.priceView.setText(context.getString(R.string.format_sold_for, currencyFormat.format(saleItem.sellingPrice)));
                    // The amount is unsigned, and the sign is carried by the wording; a profit of
                    // -250 shows 250 with the loss text and loss colors.
                    String amount = currencyFormat.format(Math.abs(profit));
                    // A profit of exactly zero counts as a profit.
                    if (profit >= 0.0d) {
                        cardHolder.profitView.setText(context.getString(R.string.format_profit_made, amount, defaultFormattedPercent));
                        cardHolder.profitView.setTextColor(Color.parseColor("#2E7D32"));
                        cardHolder.profitBadge.setBackgroundColor(Color.parseColor("#C8E6C9"));
                    } else {

                        cardHolder.profitView.setText(context.getString(R.string.format_loss_made, amount, defaultFormattedPercent));
                        cardHolder.profitView.setTextColor(Color.parseColor("#C62828"));
                        cardHolder.profitBadge.setBackgroundColor(Color.parseColor("#FFCDD2"));
                    }

                    // The image bytes are decoded again on every bind; a sale without an image
                    // shows the placeholder drawable.
                    if (saleItem.image != null) {
                        cardHolder.animalImage.setImageBitmap(BitmapFactory.decodeByteArray(saleItem.image, 0, saleItem.image.length));
                    } else {

                        cardHolder.animalImage.setImageResource(R.drawable.placeholder_animal);
                    }

                    // Passes the SaleItem itself with code 2, so the click acts on this card's
                    // sale.
                    cardHolder.itemView.setOnClickListener(new RowClickListener(salesReportFragment, 2, saleItem));
                }

                return;
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (this.mode) {
            case 1:
                // Header strings use view type 0, sale cards view type 1
                if (((ArrayList) this.data).get(i) instanceof String) {
                    return 0;
                }
                return 1;

            default:

                // RecyclerView.Adapter's default returns 0, so every health record row shares a
                // single view type.
                return super.getItemViewType(i);
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:

            // Handle the case where the cursor is null
            Cursor cursor = (Cursor) data;
            // A null cursor reports zero rows instead of failing.
            return (cursor == null) ? 0 : cursor.getCount();
            default:

            // The count covers headers and sale cards together, since both live in the same list.
            return ((ArrayList) this.data).size();
        }
    }
}
