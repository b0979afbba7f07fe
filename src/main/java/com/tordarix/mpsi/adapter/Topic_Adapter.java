/*
 * Binds a list of Topic_DTO items to rows inflated from chapter_list_row, showing each topic's
 * Hindi name. The constructor loads a colour array and a font asset once. Each bind applies that
 * font to the row's root view and then sets the text. The item count always follows the current
 * size of the list.
 */
package com.tordarix.mpsi.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordarix.mpsi.R;
import com.tordarix.mpsi.Utility.CommonFunction;
import com.tordarix.mpsi.model.Topic_DTO;

import java.util.List;

public class Topic_Adapter extends RecyclerView.Adapter<Topic_Adapter.MyViewHolder> {

    int[] androidColors = null;
    private List<Topic_DTO> topicList;
    private Activity mcontext;
    Typeface customFont;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView ChapterName;
        private LinearLayout card_view;

        public ViewGroup root;

        public MyViewHolder(View view) {
            super(view);
            ChapterName = view.findViewById(R.id.ChapterName);
            card_view = view.findViewById(R.id.card_view);
            root = view.findViewById(R.id.chapterlist_root);

        }
    }


    /**
     * The list is kept by reference, not copied, so later changes to it show up only after the
     * adapter is notified.
     */
    public Topic_Adapter(Activity mcontext, List<Topic_DTO> topicList) {
        this.topicList = topicList;
        this.mcontext = mcontext;

        androidColors = mcontext.getResources().getIntArray(R.array.androidcolors);

        // The font is built once here and shared by every row, rather than read from assets on
        // each bind.
        customFont = Typeface.createFromAsset(this.mcontext.getAssets(), "fonts/baskvl.ttf");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chapter_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // This runs on every bind because holders are recycled. A reused row may come from a
        // different position, so the font is set again.
        CommonFunction.setFont(holder.root, customFont);

        // position comes from the RecyclerView and is within 0..getItemCount()-1, so get() does
        // not go out of range while the list and the adapter agree.
        Topic_DTO topic = topicList.get(position);
        holder.ChapterName.setText(topic.getTopic_Name_Hindi());

    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };


    @Override
    public int getItemCount() {
        return topicList.size();
    }
}
