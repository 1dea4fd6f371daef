/*
 * Shows one image full screen from a URL passed in the arguments bundle. newInstance stores the
 * URL under "url", onCreate reads it back, onCreateView inflates the layout and wraps the
 * ImageView in a PhotoViewAttacher, and onActivityCreated starts the Universal Image Loader
 * request. While the image loads, the listeners show a progress bar and a percentage text. Both
 * are hidden again on success or failure, and the attacher is updated once the bitmap is in place.
 * A tap on the photo finishes the host activity, and a long press shows a short toast.
 */
package com.raltelio.lqg.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.raltelio.lqg.R;
import com.raltelio.lqg.widget.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageDetailFragment extends Fragment {
	
    private String mImageUrl;
    private ImageView mImageView;
    PhotoViewAttacher mAttacher;
    ProgressBar progressBar;
    TextView currentView;
    
    /**
     * Puts the URL in the arguments bundle rather than a field, so it survives when the system
     * recreates the fragment through the empty constructor.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
    	ImageDetailFragment f = new ImageDetailFragment();

        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    /**
     * Empty constructor as per the Fragment documentation
     */
    public ImageDetailFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays null when the fragment was built without arguments, for example with the bare
        // constructor instead of newInstance.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (ImageView) v.findViewById(R.id.image);
        // Photo taps and long clicks arrive through the attacher's listeners set below, not
        // through the ImageView directly.
        mAttacher = new PhotoViewAttacher(mImageView);
        
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			
			@Override
			public void onPhotoTap(View view, float x, float y) {
				// Any tap on the image closes the whole host activity, not just this fragment.
				getActivity().finish();
			}
		});
        
        mAttacher.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View view) {
				Toast.makeText(getActivity().getApplicationContext(),
						"保存", Toast.LENGTH_SHORT).show();
				// Returning false reports the long click as not consumed.
				return false;
			}
		});

        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        currentView = (TextView)v.findViewById(R.id.current_progress);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mImageView, progressBar and currentView already exist when
        // the listeners touch them. The null options argument leaves the loader's own defaults in
        // effect.
        ImageLoader.getInstance().displayImage(mImageUrl, mImageView,null, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            	progressBar.setVisibility(View.VISIBLE);
            	currentView.setVisibility(View.VISIBLE);
            }

			@Override
			public void onLoadingFailed(String imageUri, View view,
						FailReason failReason) {
					// The screen may have been left while the image loaded: nothing to tell then.
					if (!isAdded())
						return;
					String message = null;
					// Each fail type is mapped to a string resource. UNKNOWN and any type not
					// listed share the unknown-error message.
					switch (failReason.getType()) {
						case IO_ERROR:
							message = getResources().getString(R.string.pull_to_refresh_io_error);
							break;
						case DECODING_ERROR:
							message = getResources().getString(R.string.pull_to_refresh_gif_code_error);
							break;
						case NETWORK_DENIED:
							message = getResources().getString(R.string.network_error);
							break;
						case OUT_OF_MEMORY:
							message = getResources().getString(R.string.pull_to_refresh_out_of_memory);
							break;
						case UNKNOWN:
							message = getResources().getString(R.string.pull_to_refresh_unknown_error);
							break;
						default:
							message = getResources().getString(R.string.pull_to_refresh_unknown_error);
							break;
					}
					Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
					// Hidden only after the toast, on the failure path that still has the fragment
					// attached.
					progressBar.setVisibility(View.GONE);
					currentView.setVisibility(View.GONE);
			}

			@Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
                currentView.setVisibility(View.GONE);
                // Called after the bitmap is set, so the attacher works with the loaded image
                // rather than what the view held before.
                mAttacher.update();
           }
        },new ImageLoadingProgressListener() {
					
					
				@Override
				public  void onProgressUpdate(String imageUri, View view,int current, int total) {
						// The cast truncates, and the text has no percent sign. Example: 512 of
						// 2048 bytes gives 0.25 * 100 = 25, shown as "25", and 2047 of 2048 shows
						// "99".
						int percent =(int)(Double.valueOf(current)/Double.valueOf(total)*100);
						currentView.setText(percent+"");
				}
			});
    }
}
