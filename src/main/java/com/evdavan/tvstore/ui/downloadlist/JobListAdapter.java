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

/**
 * Binds jobs to coverflow_item rows and reuses row views through a JobViewHolder kept in the view
 * tag.
 */
public class JobListAdapter extends BaseListAdapter<Job>{

    public JobListAdapter(Context context, List<Job> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Job job = getItem(position);
        // View lookups happen only when a row is first inflated; recycled rows take their holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.coverflow_item, parent, false);
            JobViewHolder mViewHolder = new JobViewHolder(this);
            mViewHolder.iconView = (ImageView) convertView.findViewById(R.id.imageview_icon);
            mViewHolder.nameView = (TextView) convertView.findViewById(R.id.text_item);
            mViewHolder.companyView = (TextView) convertView.findViewById(R.id.text_compay);
            mViewHolder.categoryView = (TextView) convertView.findViewById(R.id.category_title);
            mViewHolder.versionView = (TextView) convertView.findViewById(R.id.version_title);
            mViewHolder.sizeView = (TextView) convertView.findViewById(R.id.size_title);
            mViewHolder.dateView = (TextView) convertView.findViewById(R.id.date_title);
            mViewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingbar);
            mViewHolder.progressView = (TextView) convertView.findViewById(R.id.progress_title);
            mViewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            mViewHolder.progressLayout = (LinearLayout) convertView.findViewById(R.id.progress_layout);
            mViewHolder.companyLayout = (LinearLayout) convertView.findViewById(R.id.company_layout);
            mViewHolder.supportView = (SupportView) convertView.findViewById(R.id.support_img);
            mViewHolder.supportLabel = (TextView) convertView.findViewById(R.id.support_tx);
            convertView.setTag(mViewHolder);
        }
        JobViewHolder mViewHolder = (JobViewHolder) convertView.getTag();
        ImageLoader.getInstance().displayImage(job.getIconUrl(), mViewHolder.iconView, TVStoreApplication.displayOptions);
        mViewHolder.nameView.setText(job.getName());
        String compayName = job.getCompayName();
        // A null or empty company name hides the company row.
        if (compayName == null || "".equals(compayName)) {
            mViewHolder.companyLayout.setVisibility(View.GONE);
        } else {
            mViewHolder.companyLayout.setVisibility(View.VISIBLE);
            mViewHolder.companyView.setText(job.getCompayName());
        }
        mViewHolder.categoryView.setText(job.getCategory());
        mViewHolder.versionView.setText(job.getVersionName());
        // The size is shown as stored, with an "M" suffix.
        mViewHolder.sizeView.setText(job.getSize() + "M");
        mViewHolder.dateView.setText(job.getIssueDate());
        float rateValue = 0;
        // A null or unparsable rate string leaves the rating at 0.
        try {
            rateValue = Float.parseFloat(job.getRateNum());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewHolder.ratingBar.setRating(rateValue);
        mViewHolder.supportView.setSupportMask(job.getOpFlag());
        long percent = 0;
        // A zero total size shows 0%. Integer division truncates, so 999 of 1000 shows 99% and 512
        // of 2048 shows 25%.
        if (job.getTotalSize() != 0) {
            percent = job.getProgress() * 100 / job.getTotalSize();
        }
        mViewHolder.progressView.setText(percent + "%");
        // Status 3 hides the progress views and any other status shows them. Both branches are set
        // because rows are recycled.
        if (job.getStatus() == 3) {
            mViewHolder.progressLayout.setVisibility(View.INVISIBLE);
            mViewHolder.progressView.setVisibility(View.INVISIBLE);
        } else {
            mViewHolder.progressLayout.setVisibility(View.VISIBLE);
            mViewHolder.progressView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
