/*
 * Binds a list of chapter entries to rows that show the chapter number on a randomly coloured
 * card. The palette and font are loaded once in the constructor and reused for every bind.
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
import com.tordarix.mpsi.model.Chapter_DTO;

import java.util.List;
import java.util.Random;

public class ChapterList_Adapter extends RecyclerView.Adapter<ChapterList_Adapter.MyViewHolder> {

    private List<Chapter_DTO> chapterList;
    private Activity mcontext;
    /**
     * Holds the palette from the androidcolors array resource. It must be non-empty, because
     * nextInt(0) throws IllegalArgumentException.
     */
    int[] colors = null;
    Typeface typeface;

    public class MyViewHolder extends RecyclerView.ViewHolder   {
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
     * Keeps the caller's list rather than a copy, so later changes to it need a notify call to
     * appear.
     */
    public ChapterList_Adapter( Activity mcontext, List<Chapter_DTO> chapterList) {
        this.chapterList = chapterList;
        this.mcontext   = mcontext;
        colors  = mcontext.getResources().getIntArray(R.array.androidcolors);
        typeface = Typeface.createFromAsset(mcontext.getAssets(),  "fonts/baskvl.ttf");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chapter_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener()
    {
        @Override
        public void onAnimationStart(Animation animationStart)
        {

        }

        @Override
        public void onAnimationRepeat(Animation animationRepeat)
        {
        }

        @Override
        public void onAnimationEnd(Animation animationEnd)
        {
        }
    };

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        CommonFunction.setFont(holder.root,typeface);
        final Chapter_DTO chapter = chapterList.get(position);
        holder.ChapterName.setText(chapter.getChapter_Number());

        // Pick a random background colour for each row
        Random rnd = new Random();
        // A fresh random pick on every bind means a row's colour can change whenever it is
        // rebound, for example after scrolling away and back. Each palette entry is equally
        // likely.
        int color = colors[rnd.nextInt(colors.length )];



        holder.card_view.setBackgroundColor(color);

    }


    @Override
    public int getItemCount() {


        return chapterList.size();
    }


}
