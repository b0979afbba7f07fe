/*
 * Adapts a mixed list of question rows and banner-ad rows, choosing the layout from each item's
 * viewType field. Question rows show the text and the answer, with a button that flips the item's
 * answerVisible flag and redraws the whole list. Ad rows create and load their own banner once,
 * when their holder is built. The item list is the caller's own object, so changes the caller
 * makes to it appear after a notify call.
 */
package com.tordarix.mpsi.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tordarix.mpsi.R;
import com.tordarix.mpsi.Utility.CommonFunction;
import com.tordarix.mpsi.model.SingleQuestion_DTO_New;

import java.util.List;

public class SingleQuestionAdapter_NativeRemoved extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the values stored in each item's viewType. onCreateViewHolder returns a null
     * holder for any other value.
     */
    public static final int ITEM_VIEW = 1;
    public static final int AD_VIEW = 2;
    private final List<SingleQuestion_DTO_New> mRecyclerViewItems;
    private Activity mContext;
    Typeface typeface;

    public SingleQuestionAdapter_NativeRemoved(Activity mContext, List<SingleQuestion_DTO_New> recyclerViewItems) {
        this.mContext = mContext;
        this.mRecyclerViewItems = recyclerViewItems;
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/baskvl.ttf");

    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mRecyclerViewItems.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SingleQuestion_DTO_New item = mRecyclerViewItems.get(holder.getAdapterPosition());
        // Ad rows need no binding. Their banner was loaded in the holder constructor and stays
        // with the holder when it is recycled.
        switch (holder.getItemViewType()) {
            case ITEM_VIEW:
                MyViewHolder itemHolder = (MyViewHolder) holder;
                CommonFunction.setFont(itemHolder.root, typeface);
                itemHolder.Question.setText(item.getQuestion());
                itemHolder.Answer.setText((item.getAnswer()));

                if (item.isAnswerVisible()) {

                    itemHolder.Answer.setVisibility(View.VISIBLE);
                    itemHolder.show_hide_btn.setBackgroundResource(R.drawable.hide1);

                } else {
                    itemHolder.show_hide_btn.setBackgroundResource(R.drawable.show1);
                    // INVISIBLE keeps the answer's space, so the row's height does not change when
                    // toggled.
                    itemHolder.Answer.setVisibility(View.INVISIBLE);
                }

                // The listener captures this item rather than a position, so it flips the right
                // entry. notifyDataSetChanged then rebinds every row to show the new button and
                // answer state.
                itemHolder.show_hide_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                item.setAnswerVisible(!item.isAnswerVisible());
                                notifyDataSetChanged();
                            }
                        }
                );
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case ITEM_VIEW:
                View view = inflater.inflate(R.layout.singlequestion_card, viewGroup, false);
                viewHolder = new MyViewHolder(view);
                break;

            case AD_VIEW:
                View adRowView = inflater.inflate(R.layout.list_item_admob, viewGroup, false);
                viewHolder = new ViewHolderAdMob(adRowView);
                break;
        }
        return viewHolder;
    }
    /**
     * Declared as an inner class so it can reach the adapter's mContext, which getAdSize receives.
     * Because the ad loads in the constructor, each new ad holder sends one request, and rebinding
     * a recycled holder sends none.
     */
    public class ViewHolderAdMob extends RecyclerView.ViewHolder {
        public FrameLayout topAddView_lout;
        public  AdView Top_Ad;

        public ViewHolderAdMob(View v) {
            super(v);
            topAddView_lout = v.findViewById(R.id.topAddView_lout);


            Top_Ad = new AdView(mContext);
            Top_Ad.setAdUnitId(mContext.getResources().getString(R.string.banner_ad_unit_id));


            topAddView_lout.addView(Top_Ad);

            AdRequest adRequest =
                    new AdRequest.Builder()
                            .build();
            AdSize adSize = new CommonFunction().getAdSize(mContext);

// Set the adaptive ad size on the ad view.
            Top_Ad.setAdSize(adSize);


// Start loading the ad in the background.
            Top_Ad.loadAd(adRequest);
        }
    }
    /**
     * Needs nothing from the adapter. Its view ids come from singlequestion_card, the same layout
     * SingleQuestion_Adapter inflates.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView Question;
        public TextView Answer;
        public ImageView show_hide_btn;
        public ViewGroup root;

        public MyViewHolder(View view) {
            super(view);

            Question = view.findViewById(R.id.Question);
            Answer = view.findViewById(R.id.Answer);
            show_hide_btn = view.findViewById(R.id.show_hide_btn);

            root = view.findViewById(R.id.singleroot_row);
        }
    }


}
