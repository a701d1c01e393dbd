/*
 * Adapter that binds each download Job to a row inflated from the coverflow_item layout, using the
 * view-holder pattern. A row is inflated and its views looked up once, then stored as a
 * JobViewHolder tag and reused whenever the list hands back a convertView. Every bound field and
 * visibility is set on each call, so a recycled row never shows values left from an earlier job.
 */
package com.evdavan.tvstore.ui.downloadlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdavan.tvstore.R;
import com.evdavan.tvstore.db.Job;
import com.evdavan.tvstore.ui.adapter.BaseListAdapter;
import com.evdavan.tvstore.ui.common.TVStoreApplication;
import com.evdavan.tvstore.ui.custom.SupportView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class JobListAdapter extends BaseListAdapter<Job>{

    public JobListAdapter(Context context, List<Job> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Job job = getItem(position);
        // Only fresh rows are inflated and searched; recycled rows already carry their holder in
        // the tag read below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.coverflow_item, parent, false);
            JobViewHolder holder = new JobViewHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageview_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.text_item);
            holder.companyView = (TextView) convertView.findViewById(R.id.text_compay);
            holder.categoryView = (TextView) convertView.findViewById(R.id.category_title);
            holder.versionView = (TextView) convertView.findViewById(R.id.version_title);
            holder.sizeView = (TextView) convertView.findViewById(R.id.size_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.date_title);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
            holder.progressView = (TextView) convertView.findViewById(R.id.progress_title);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            holder.progressLayout = (LinearLayout) convertView.findViewById(R.id.progress_layout);
            holder.companyLayout = (LinearLayout) convertView.findViewById(R.id.company_layout);
            holder.supportView = (SupportView) convertView.findViewById(R.id.support_img);
            holder.supportLabel = (TextView) convertView.findViewById(R.id.support_tx);
            convertView.setTag(holder);
        }
        JobViewHolder holder = (JobViewHolder) convertView.getTag();
        ImageLoader.getInstance().displayImage(job.getIconUrl(), holder.iconView, TVStoreApplication.displayOptions);
        holder.nameView.setText(job.getName());
        String compayName = job.getCompayName();
        // Both branches set the visibility, because a recycled row may have hidden the company
        // line for a previous job.
        if (compayName == null || "".equals(compayName)) {
            holder.companyLayout.setVisibility(View.GONE);
        } else {
            holder.companyLayout.setVisibility(View.VISIBLE);
            holder.companyView.setText(job.getCompayName());
        }
        holder.categoryView.setText(job.getCategory());
        holder.versionView.setText(job.getVersionName());
        // The size is shown as the raw value with an M suffix, so 12 becomes 12M.
        holder.sizeView.setText(job.getSize() + "M");
        holder.dateView.setText(job.getIssueDate());
        float rateValue = 0;
        // Float.parseFloat throws for null or non-numeric text, and any such failure leaves the
        // rating at 0.
        try {
            rateValue = Float.parseFloat(job.getRateNum());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.ratingBar.setRating(rateValue);
        holder.supportView.setSupportMask(job.getOpFlag());
        long percent = 0;
        // Whole-number percentage with the remainder dropped: progress 512 of 2048 gives
        // 512*100/2048 = 25, and 2047 of 2048 shows 99. A total of 0 skips the division and shows
        // 0%.
        if (job.getTotalSize() != 0) {
            percent = job.getProgress() * 100 / job.getTotalSize();
        }
        holder.progressView.setText(percent + "%");
        // Status 3 hides the progress row and its text; any other status shows them.
        if (job.getStatus() == 3) {
            holder.progressLayout.setVisibility(View.INVISIBLE);
            holder.progressView.setVisibility(View.INVISIBLE);
        } else {
            holder.progressLayout.setVisibility(View.VISIBLE);
            holder.progressView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
