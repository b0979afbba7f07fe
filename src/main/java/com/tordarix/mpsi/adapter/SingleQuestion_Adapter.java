/*
 * Shows a flat list of SingleQuestion_DTO items, each numbered by its position, with the answer
 * collapsed or shown by a per-row toggle button. The list passed in is held directly, and the
 * button changes its items' answerVisible flags in place.
 */
package com.tordarix.mpsi.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordarix.mpsi.R;
import com.tordarix.mpsi.Utility.CommonFunction;
import com.tordarix.mpsi.model.SingleQuestion_DTO;

import java.util.List;

public class SingleQuestion_Adapter extends RecyclerView.Adapter<SingleQuestion_Adapter.MyViewHolder> {

    private Context mContext;
    private List<SingleQuestion_DTO> questionList;
    Typeface typeface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView Question;
        public TextView Answer;
        public ImageView overflow;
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


    public SingleQuestion_Adapter(Context mContext, List<SingleQuestion_DTO> questionList) {
        this.mContext = mContext;
        this.questionList = questionList;
        typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/baskvl.ttf");

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.singlequestion_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CommonFunction.setFont(holder.root, typeface);
        final SingleQuestion_DTO question = questionList.get(position);
        // Numbers come from the adapter position, so the first row reads "1." and a row's number
        // shifts if items before it are removed.
        holder.Question.setText((position + 1) + ". " + question.getQuestion());
        // A fixed label is placed in front of each answer.
        holder.Answer.setText(("उत्तर: " + question.getAnswer()));

        if (question.isAnswerVisible()) {

            holder.Answer.setVisibility(View.VISIBLE);
            holder.show_hide_btn.setBackgroundResource(R.drawable.hide1);
        } else {
            holder.show_hide_btn.setBackgroundResource(R.drawable.show1);
            // GONE removes the answer from layout, so the card shrinks when the answer is hidden,
            // unlike the INVISIBLE used in SingleQuestionAdapter_NativeRemoved.
            holder.Answer.setVisibility(View.GONE);
        }

        // The listener uses the position captured at bind time. notifyDataSetChanged then rebinds
        // every row, which attaches fresh listeners with current positions.
        holder.show_hide_btn.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {


                                                        // Flips the stored flag, so a visible answer becomes
                                                        // hidden and a hidden one becomes visible.
                                                        if (questionList.get(position).isAnswerVisible()) {
                                                            questionList.get(position).setAnswerVisible(false);
                                                        } else {
                                                            questionList.get(position).setAnswerVisible(true);
                                                        }
                                                        notifyDataSetChanged();


                                                    }
                                                }
        );


    }


    @Override
    public int getItemCount() {
        return questionList.size();
    }
}
