/*
 * Feeds a RecyclerView with one row per match object, using the match_list layout.
 * onCreateViewHolder inflates a row, and MatchViewHolder looks up its six text views once, so
 * onBindViewHolder only has to copy six fields of the match at that position into them. The
 * adapter keeps the caller's list by reference, and getItemCount reads its size, so the row count
 * follows whatever that list holds when the RecyclerView asks.
 */
package com.sellenia.cricvid.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellenia.cricvid.R;

import java.util.List;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder> {
    private Context mCtx;
    private List<match> matchList;
    public MatchAdapter(Context mCtx, List<match> matchList) {
        this.mCtx = mCtx;
        this.matchList = matchList;
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.match_list, null);
        return new MatchViewHolder(view);
    }

    /**
     * String.valueOf turns every field into text first. If a getter returned an int and it went
     * straight to setText, the TextView would look it up as a string resource id instead of
     * showing the number.
     */
    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        //getting the match at the specified position
        match current_match = matchList.get(position);

        //binding the data with the viewholder views
        holder.textViewIdMatch.setText(String.valueOf(current_match.getId()));
        holder.textViewNameMatch.setText(String.valueOf(current_match.getName()));
        holder.textViewTitleMatch.setText(String.valueOf(current_match.getTitle()));
        holder.textViewTypeMatch.setText(String.valueOf(current_match.getType()));
        holder.textViewUrlMatch.setText(String.valueOf(current_match.getUrl()));
        holder.textViewLiveMatch.setText(String.valueOf(current_match.getLive()));

    }

    @Override
    public int getItemCount() {
        return matchList.size();
    }

    class MatchViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled once in the constructor and reused each time the holder is rebound to another
         * position.
         */
        TextView textViewIdMatch, textViewNameMatch, textViewTitleMatch, textViewTypeMatch, textViewUrlMatch, textViewLiveMatch;

        public MatchViewHolder(View itemView) {
            super(itemView);
            textViewIdMatch = itemView.findViewById(R.id.textViewIdMatch);
            textViewNameMatch = itemView.findViewById(R.id.textViewNameMatch);
            textViewTitleMatch = itemView.findViewById(R.id.textViewTitleMatch);
            textViewTypeMatch = itemView.findViewById(R.id.textViewTypeMatch);
            textViewUrlMatch = itemView.findViewById(R.id.textViewUrlMatch);
            textViewLiveMatch = itemView.findViewById(R.id.textViewLiveMatch);

        }
    }
}
