/*
 * Plays one video, given by the "path" intent extra, full screen with the screen kept on. onCreate
 * sets up every control. Tapping the video, the centre button or the bottom play button toggles
 * playback, and each start posts seekrunnable on mHandler, which refreshes the seek bar and the
 * elapsed and total labels every 100 ms while playing. Share passes the file to other apps through
 * a FileProvider URI. Delete asks for confirmation, then removes the file and its MediaStore row
 * and reopens the video list. Every size is scaled from a 1080x1920 reference to the real screen.
 */
package sts.nayagarh.audiomanagergalleryvaultlockphotosvideos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity.NYAGARAHANYGRH_BaseHideActivity;
import sts.nayagarh.audiomanagergalleryvaultlockphotosvideos.vault.activity.NYAGARAHANYGRH_VideoHideActivity;

public class NYAGARAHANYGRH_PlayVideoActivity extends Activity {
	VideoView videoView;
	ImageView back, share, btnDel, play,center_play;
	LinearLayout llvid;
	Typeface face;
	Handler mHandler;
	TextView total,prog;
	String path;
	SeekBar seekBar;
	Bitmap seek_point;
	int thumbSize;
	ImageLoader imgLoader;
	ArrayList<String> arrFiles = new ArrayList<String>();
	public static int displayPosition = 0;
	RelativeLayout header;

	/**
	 * Re-posts itself every 100 ms only while the video is playing, so the chain ends on its own
	 * after a pause or completion. Times are in milliseconds throughout.
	 */
	Runnable seekrunnable = new Runnable() {
		@Override
		public void run() {
			if (videoView != null) {
				if (videoView.isPlaying()) {
					// The bar's max is the duration in ms, so a progress value is a playback
					// position and can go straight to seekTo.
					seekBar.setMax(videoView.getDuration());
					int curr_pos = videoView.getCurrentPosition();
					seekBar.setProgress(curr_pos);
					total.setText("" +formatTimeUnit(videoView.getDuration()));
					try {
						prog.setText(""+formatTimeUnit(curr_pos));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					mHandler.postDelayed(seekrunnable, 100);
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nyagarahanygrh_activity_play_video);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		TextView textView1 = findViewById(R.id.textView1);

		face = Typeface.createFromAsset(getAssets(),
				getString(R.string.font_name));
		textView1.setTypeface(face);

		initImageLoader();

		// The same string is used as the video URI for playback and as a File path for sharing and
		// deletion.
		path = getIntent().getStringExtra("path");
		videoView = findViewById(R.id.grid);
		btnDel = findViewById(R.id.delete);
		share = findViewById(R.id.share);
		center_play = findViewById(R.id.center_play);
		// Hidden at start because the video begins playing as soon as it is prepared.
		center_play.setVisibility(View.GONE);
		back = findViewById(R.id.back);
		llvid = findViewById(R.id.vidbtm);
		total= findViewById(R.id.total);
		prog= findViewById(R.id.prog);
		seekBar= findViewById(R.id.seekBar);
		seek_point = BitmapFactory.decodeResource(getResources(),
				R.drawable.pointer);
		// Thumb scales with screen width using integer division. For example, a 720 px wide screen
		// gives 31*720/1080 = 20 px, rounded down from 20.67.
		thumbSize = 31 * getResources().getDisplayMetrics().widthPixels / 1080;
		seekBar.setThumb(new BitmapDrawable(getResources(), Bitmap
						.createScaledBitmap(seek_point, thumbSize, thumbSize, false)));
		// Any touch shows the bottom bar and flips play/pause. The centre button appears only
		// while paused.
		videoView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				llvid.setVisibility(View.VISIBLE);
				if (videoView.isPlaying()) {
					center_play.setBackgroundResource(R.drawable.play);
					center_play.setVisibility(View.VISIBLE);
					videoView.pause();
					mHandler.removeCallbacks(seekrunnable);
				} else {
					center_play.setBackgroundResource(R.drawable.pause);
					center_play.setVisibility(View.GONE);
					videoView.start();
					mHandler.postDelayed(seekrunnable, 100);
				}
				// Each touch schedules its own 2 s hide and earlier ones are not cancelled, so the
				// bar can vanish sooner than 2 s after the latest touch.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						llvid.setVisibility(View.GONE);

					}
				}, 2000);
				// Returning false leaves the touch unconsumed.
				return false;
			}
		});
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Letting go of the thumb always resumes playback, even if the video was paused,
				// and then jumps to the chosen position.
				if (!videoView.isPlaying()) {
					videoView.start();
				}
				mHandler.removeCallbacks(seekrunnable);
				videoView.seekTo(seekBar.getProgress());
				mHandler.postDelayed(seekrunnable, 100);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Stops the updates while dragging so the running position does not pull the thumb
				// back under the finger.
				mHandler.removeCallbacks(seekrunnable);
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
			}
		});
		play = findViewById(R.id.play);
		// For example, on a 1080x1920 screen the button is 37x53 px. Other screens scale each side
		// by their own width or height.
		RelativeLayout.LayoutParams lp_play = new RelativeLayout.LayoutParams(
				37 * getResources().getDisplayMetrics().widthPixels / 1080,
				53 * getResources().getDisplayMetrics().heightPixels / 1920);
		lp_play.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp_play.addRule(RelativeLayout.CENTER_VERTICAL);
		lp_play.setMargins(20 * getResources().getDisplayMetrics().widthPixels
				/ 1080, 0, 20 * getResources().getDisplayMetrics().widthPixels
				/ 1080, 0);
		play.setLayoutParams(lp_play);
		RelativeLayout.LayoutParams lp_center_play = new RelativeLayout.LayoutParams(
				37 * getResources().getDisplayMetrics().widthPixels / 1080,
				53 * getResources().getDisplayMetrics().heightPixels / 1920);
		lp_center_play.addRule(RelativeLayout.CENTER_IN_PARENT);
		center_play.setLayoutParams(lp_center_play);
		
		center_play.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if (videoView.isPlaying()) {
					center_play.setBackgroundResource(R.drawable.play);
					center_play.setVisibility(View.VISIBLE);
					videoView.pause();
					mHandler.removeCallbacks(seekrunnable);
				} else {
					center_play.setVisibility(View.GONE);
					videoView.start();
					mHandler.postDelayed(seekrunnable, 100);
				}
			}
		});
		// Created here, after the listeners above that use it. They only run once onCreate has
		// returned, so by then mHandler is set.
		mHandler = new Handler();
		// isPlaying() is false after completion, so seekrunnable has already stopped. Only the
		// labels and bar need resetting.
		videoView.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				play.setBackgroundResource(R.drawable.play);
				prog.setText("00:00");
				seekBar.setProgress(0);
			}
		});
		play.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (videoView.isPlaying()) {
					play.setBackgroundResource(R.drawable.play);
					videoView.pause();
					mHandler.removeCallbacks(seekrunnable);
				} else {
					play.setBackgroundResource(R.drawable.pause);
					videoView.start();
					mHandler.postDelayed(seekrunnable, 100);
				}
			}
		});
		// The bottom bar shows for 2 s when the screen opens, then hides until the next touch.
		llvid.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				llvid.setVisibility(View.GONE);
			}
		}, 2000);
		videoView.setVisibility(View.VISIBLE);
		// Playback starts asynchronously. onPrepared starts the video and the update loop once the
		// media is ready.
		videoView.setVideoURI(Uri.parse(path));
		videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                videoView.start();
				mHandler.postDelayed(seekrunnable, 100);
            }
        });
		
		// This runs before preparation, when isPlaying() is still false, so it does nothing
		// further. The loop really begins from onPrepared.
		mHandler.postDelayed(seekrunnable, 100);
		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				File media = new File(path);
				// The authority must match a FileProvider declared for this package. getUriForFile
				// throws IllegalArgumentException if the file lies outside that provider's
				// configured paths.
				Uri imageUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", media);
				shareIntent.setType("video/*");
				shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

				if (shareIntent.resolveActivity(getApplicationContext().getPackageManager()) != null) {
					startActivity(shareIntent);
				}
			}
		});
		btnDel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onDeleteDialog();
			}
		});
		header = findViewById(R.id.rll);
		// For example, a 1440x2560 screen gives a header 1440 wide and 160*2560/1920 = 213 px
		// tall.
		RelativeLayout.LayoutParams lp_header = new RelativeLayout.LayoutParams(
				1080 * getResources().getDisplayMetrics().widthPixels / 1080,
				160 * getResources().getDisplayMetrics().heightPixels / 1920);
		header.setLayoutParams(lp_header);
		RelativeLayout.LayoutParams lp_back = new RelativeLayout.LayoutParams(
				90 * getResources().getDisplayMetrics().widthPixels / 1080,
				90 * getResources().getDisplayMetrics().widthPixels / 1080);
		lp_back.addRule(RelativeLayout.CENTER_VERTICAL);
		lp_back.setMargins(20 * getResources().getDisplayMetrics().widthPixels / 1080, 0, 0, 0);
		back.setLayoutParams(lp_back);
		RelativeLayout.LayoutParams lp_share = new RelativeLayout.LayoutParams(
				90 * getResources().getDisplayMetrics().widthPixels / 1080,
				90 * getResources().getDisplayMetrics().widthPixels / 1080);
		// Share sits just left of delete, which is pinned to the right edge.
		lp_share.addRule(RelativeLayout.LEFT_OF, R.id.delete);
		lp_share.addRule(RelativeLayout.CENTER_VERTICAL);
		lp_share.setMargins(20 * getResources().getDisplayMetrics().widthPixels / 1080, 0, 0, 0);
		share.setLayoutParams(lp_share);
		RelativeLayout.LayoutParams lp_delete = new RelativeLayout.LayoutParams(
				90 * getResources().getDisplayMetrics().widthPixels / 1080,
				90 * getResources().getDisplayMetrics().widthPixels / 1080);
		lp_delete.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp_delete.addRule(RelativeLayout.CENTER_VERTICAL);
		lp_delete.setMargins(0, 0, 20 * getResources().getDisplayMetrics().widthPixels / 1080, 0);
		btnDel.setLayoutParams(lp_delete);
	}

	/**
	 * Builds a full-window confirmation dialog. Cancel only dismisses it, while OK deletes the
	 * video and leaves this screen.
	 */
	public void onDeleteDialog() {
		View view = getLayoutInflater().inflate(R.layout.nyagarahanygrh_delete_dialog, null);
		final Dialog mBottomSheetDialog = new Dialog(NYAGARAHANYGRH_PlayVideoActivity.this,
				R.style.MaterialDialogSheet);
		mBottomSheetDialog.setContentView(view);
		mBottomSheetDialog.setCancelable(true);
		mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
		mBottomSheetDialog.show();
		RelativeLayout main_lay = view.findViewById(R.id.main_lay);
		// Dialog card is 986x701 on the 1080x1920 reference and scales the same way on other
		// screens.
		RelativeLayout.LayoutParams lp_main_lay = new RelativeLayout.LayoutParams(986 * getResources().getDisplayMetrics().widthPixels / 1080, 701 * getResources().getDisplayMetrics().heightPixels / 1920);
		lp_main_lay.addRule(RelativeLayout.CENTER_IN_PARENT);
		main_lay.setLayoutParams(lp_main_lay);
		ImageView underlie = view.findViewById(R.id.underlie);
		RelativeLayout.LayoutParams lp_underlie = new RelativeLayout.LayoutParams(260 * getResources().getDisplayMetrics().widthPixels / 1080,  3 * getResources().getDisplayMetrics().heightPixels / 1920);
		lp_underlie.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_underlie.addRule(RelativeLayout.BELOW, R.id.title);
		lp_underlie.setMargins(0, 3 * getResources().getDisplayMetrics().heightPixels / 1920, 0, 0);
		underlie.setLayoutParams(lp_underlie);
		TextView title = view.findViewById(R.id.title);
		TextView msg = view.findViewById(R.id.msg);
		title.setTypeface(face);
		msg.setTypeface(face);
		RelativeLayout.LayoutParams lp_title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp_title.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp_title.setMargins(0, 100 * getResources().getDisplayMetrics().heightPixels / 1920, 0, 0);
		title.setLayoutParams(lp_title);
		ImageView cancelButton = view.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBottomSheetDialog.dismiss();
			}
		});
		ImageView okButton = view.findViewById(R.id.ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// deleteTmpFile also finishes this activity and opens the video list, so the
				// dialog is dismissed as the activity goes away.
				deleteTmpFile();
				mBottomSheetDialog.dismiss();
			}
		});
		LinearLayout.LayoutParams lp_cancel = new LinearLayout.LayoutParams(232 * getResources().getDisplayMetrics().widthPixels / 1080, 111 * getResources().getDisplayMetrics().heightPixels / 1920);
		lp_cancel.setMargins(0, 0, 20 * getResources().getDisplayMetrics().widthPixels / 1080, 0);
		cancelButton.setLayoutParams(lp_cancel);
		LinearLayout.LayoutParams lp_ok = new LinearLayout.LayoutParams(232 * getResources().getDisplayMetrics().widthPixels / 1080,  111 * getResources().getDisplayMetrics().heightPixels / 1920);
		lp_ok.setMargins(20 * getResources().getDisplayMetrics().widthPixels / 1080, 0, 100 * getResources().getDisplayMetrics().widthPixels / 1080, 0);
		okButton.setLayoutParams(lp_ok);
	}

	/**
	 * Formats minutes and leftover seconds with no hour field. For example, 125000 ms gives 2 min
	 * and 125-120 = 5 s, "02:05", and 3723000 ms gives "62:03".
	 */
	@SuppressLint("NewApi")
	public static String formatTimeUnit(long millis)
			throws ParseException {
		return String.format(
				"%02d:%02d",
				TimeUnit.MILLISECONDS.toMinutes(millis),
				TimeUnit.MILLISECONDS.toSeconds(millis)
						- TimeUnit.MINUTES
								.toSeconds(TimeUnit.MILLISECONDS
										.toMinutes(millis)));
	}

	/**
	 * Refreshes the bar without checking play state, so once posted it keeps re-posting until
	 * removed from mHandler.
	 */
	private Runnable updateTimeTask = new Runnable() {
		public void run() {
			seekBar.setProgress(videoView.getCurrentPosition());
			seekBar.setMax(videoView.getDuration());
			mHandler.postDelayed(this, 100);
		}
	};

	private void updateProgressBar() {
		mHandler.postDelayed(updateTimeTask, 100);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		mHandler.removeCallbacks(seekrunnable);
	}

	/**
	 * Unlike the seek-bar listener set in onCreate, this does not restart a paused video before
	 * seeking.
	 */
	public void onStopTrackingTouch(SeekBar seekBar) {
		mHandler.removeCallbacks(seekrunnable);
		videoView.seekTo(this.seekBar.getProgress());
		mHandler.postDelayed(seekrunnable, 100);
	}

	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

	}

	/**
	 * Removes the file at path if present, then always relaunches the video list screen, even when
	 * the file was already gone.
	 */
	public void deleteTmpFile() {
		File file = new File(path);

		if (file.exists()) {
			file.delete();

			// Removing the MediaStore row stops other media queries from still listing the deleted
			// file.
			deleteFileFromMediaStore(getContentResolver(), file);
		}
		// Clears a static flag shared through the base hide activity before that screen is
		// relaunched.
		NYAGARAHANYGRH_BaseHideActivity.check1 = false;
		Intent intent = new Intent(NYAGARAHANYGRH_PlayVideoActivity.this,
				NYAGARAHANYGRH_VideoHideActivity.class);
		// Clearing the task makes the video list the only activity left, so Back cannot return to
		// this deleted video.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * Deletes MediaStore rows whose DATA column equals the file's path. It tries the canonical
	 * path first and falls back to the absolute path when resolving the canonical one fails.
	 */
	public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
		String canonicalPath;
		try {
			canonicalPath = file.getCanonicalPath();
		} catch (IOException e) {
			canonicalPath = file.getAbsolutePath();
		}
		final Uri uri = MediaStore.Files.getContentUri("external");
		// Matches the stored path exactly through a bound argument, so characters in the path are
		// not read as SQL.
		final int result = contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
		// When nothing matched and the absolute path differs from the canonical one, for example
		// through a symlink, the row may be stored under the absolute form, so that is tried too.
		if (result == 0) {
			final String absolutePath = file.getAbsolutePath();
			if (!absolutePath.equals(canonicalPath)) {
				contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
			}
		}
	}

	/**
	 * Sets global defaults on the shared ImageLoader singleton: memory and disk caching, and views
	 * cleared before each load.
	 */
	private void initImageLoader() {
		imgLoader = ImageLoader.getInstance();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(options).build();
		imgLoader.init(config);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Set whenever the activity stops. onResume checks it to tell a return from the background
	 * apart from the first start.
	 */
	boolean check = false;
	@Override
	protected void onStop() {
		super.onStop();
		check = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// After any stop, such as the home button, screen off or another activity on top, coming
		// back opens the main activity in a fresh task instead of resuming playback.
		if (check) {
			Intent intent = new Intent(NYAGARAHANYGRH_PlayVideoActivity.this, NYAGARAHANYGRH_MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
			check = false;
		}
	}
}
