/*
 * Lists news items in a RecyclerView using the news_list layout and opens a detail screen when a
 * row is tapped. NewsViewHolder finds the three text views and registers the tap listener once per
 * inflated row. onBindViewHolder then writes the name, description and url of the item at the
 * bound position. On a tap, the holder reads its current adapter position and takes that item from
 * the same list the adapter counts. It then starts NewsDescription with the item's url and
 * description as extras.
 */
package com.sellenia.cricvid.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellenia.cricvid.R;
import com.sellenia.cricvid.screens.NewsDescription;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    private Context mCtx;
    private List<news> newsList;

    public NewsAdapter(Context mCtx, List<news> newsList) {
        this.mCtx = mCtx;
        this.newsList = newsList;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflating and returning our view holder
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.news_list, null);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        //getting the news item at the specified position
        news current_news = newsList.get(position);

        //binding the data with the viewholder views
        holder.textViewName.setText(current_news.getName());
        holder.textViewDescription.setText(current_news.getDescription());
        holder.textViewUrl.setText(current_news.getUrl());
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * An inner class rather than a static one, so the tap listener can reach the adapter's
     * newsList and mCtx.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder{

        TextView textViewName, textViewDescription, textViewUrl;


        public NewsViewHolder(final View itemView) {
            super(itemView);

            textViewName = itemView.findViewById(R.id.textViewName);
            textViewDescription = itemView.findViewById(R.id.textViewDescription);
            textViewUrl = itemView.findViewById(R.id.textViewUrl);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                  // The position is read at tap time, not captured at bind time, because a
                  // recycled holder shows different items. NO_POSITION means the holder is not
                  // bound to an item right now, so the tap is ignored.
                  int position = getAdapterPosition();
                  if (position!=RecyclerView.NO_POSITION)
                  {

                      news clickedDataItem = newsList.get(position);
                      Intent i = new Intent(view.getContext(), NewsDescription.class);
                      // The keys Url and Desc must match the ones NewsDescription reads from its
                      // intent.
                      i.putExtra("Url", clickedDataItem.getUrl());
                      i.putExtra("Desc", clickedDataItem.getDescription());
                      mCtx.startActivity(i);
                  }
                }
            });
        }
    }
}
