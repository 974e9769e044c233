/*
 * Builds one screen where text typed into an input field is copied into a preview label. The user
 * can restyle the preview's font, text color, background color or image, alignment, letter case
 * and size, then save it as a PNG. onCreate sizes every view as a fraction of the display height
 * and fills a font strip from data.json and a background strip from numbered asset images. Most
 * click listeners hide the three tool panels (font strip, background strip, size seek bar) before
 * acting. The shared field turn decides whether the color dialog's callback colors the background
 * or the text. Default shared preferences hold an ad counter and the counter used to number saved
 * images.
 */
package com.lorrezo.namestyling_ar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MainActivity extends Activity implements ColorPickerDialog.OnColorChangedListener {
	Display display;
	/**
	 * One dialog serves both color buttons; it reports back through colorChanged, and the field
	 * turn tells that method which property to change.
	 */
	ColorPickerDialog color_chooser;
	// Views-----------
	TextView tvName;
	EditText etName;			
	Button btn_save, btn_gallery, btn_style;
	/**
	 * Tool-bar buttons are square: width and height are both BTN_TOOLS_BAR times the display
	 * height.
	 */
	ImageView btn_color, btn_bg, btn_left, btn_right, btn_center,  btn_new, btn_CSLetter,btn_booster,
	btn_fsize, btn_font, btn_more, btn_bg_image;
	SeekBar seek_bar;
	RelativeLayout l;
	Typeface tf, tf_fonts;
	AdRequest adRequest;
	AdRequest adRequest_in;
	AdView adView;
	LinearLayout ll_fonts,ll_bgs;
	// global variables--------
	int text_size=18;
	Boolean isFirst=true;
	 
	String original_text;
	/**
	 * isCapital records which way the case toggle went last, so the next tap goes the other way.
	 */
	Boolean isCapital=false;	final float BTN_TOOLS_BAR=0.07f;
	/**
	 * Fractions of the display height; on a display 1280 px tall, 0.07 gives (int) 89.6 = 89 px.
	 */
	final float ET_HEIGHT=0.07f;
	/**
	 * Holds the preview's gravity as set by the layout, read before onCreate forces centering; the
	 * right-align button restores it.
	 */
	int defaultGravity;
	Context c;
	/**
	 * sp and spedit share two counters: int_counter, which gates the interstitial, and img_index,
	 * which names saved images.
	 */
	SharedPreferences sp;
	SharedPreferences.Editor spedit;
	String deviceid;
	private InterstitialAd interstitial;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		c=this;
		sp=PreferenceManager.getDefaultSharedPreferences(c);
		spedit= sp.edit();

		// Larger text on extra-large screens: size 38 instead of 18 for the preview, input field,
		// buttons and font samples.
		if((getResources().getConfiguration().screenLayout
	    & Configuration.SCREENLAYOUT_SIZE_MASK)
	    == Configuration.SCREENLAYOUT_SIZE_XLARGE)
			text_size=38;
		
		TelephonyManager tm = (TelephonyManager)getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

		deviceid = tm.getDeviceId();
		//Interestial AD
		// Create the interstitial.
	    interstitial = new InterstitialAd(this);
	    // Loading starts here, but it runs asynchronously, so isLoaded() can still be false when
	    // showInterstitial runs a few lines below and takes its reload branch.
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

	    // Create ad request.
	   
	    adRequest_in = new AdRequest.Builder().build();

	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest_in);
		adView = findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		// Destroy the banner once it has been opened
		adView.setAdListener(new AdListener(){
			@Override
			public void onAdOpened() {
				adView.destroy();
				super.onAdOpened();
			}
			@Override
			public void onAdLoaded() {
				
				super.onAdLoaded();
			}
		});
		adView.loadAd(adRequest);
		 
		// Each onCreate call advances the stored ad counter by one, whether or not an ad is shown.
		showInterstitial();
		
		display = getWindowManager().getDefaultDisplay();  
		//color of chooser
		 color_chooser=new ColorPickerDialog(this, this, new Paint().getColor());
		


		tf =Typeface.createFromAsset(getAssets(), "fonts/Moada.otf");  
		tvName=findViewById(R.id.tv_text);
		// The preview takes 30% of the display height, e.g. 1280 px tall gives 384 px.
		tvName.getLayoutParams().height = (int) (display.getHeight()*0.3f);
		tvName.setTypeface(tf);
		tvName.setTextSize(text_size);
		// Reads the layout's gravity before the next line replaces it with CENTER; in the other
		// order the right button would restore CENTER.
		defaultGravity=tvName.getGravity();
		tvName.setGravity(Gravity.CENTER);
		etName=findViewById(R.id.et_text);
		etName.setTextSize(text_size);
		etName.setTypeface(tf);
		etName.getLayoutParams().height = (int) (display.getHeight()*ET_HEIGHT);
		btn_save = findViewById(R.id.btn_save);
		btn_save.setTextSize(text_size);
		btn_save.setTypeface(tf);
		btn_gallery = findViewById(R.id.btn_gallery);
		btn_gallery.setTextSize(text_size);
		btn_gallery.setTypeface(tf);
		btn_save.getLayoutParams().height = (int) (display.getHeight()*ET_HEIGHT);
		btn_gallery.getLayoutParams().height = (int) (display.getHeight()*ET_HEIGHT);
		btn_color = findViewById(R.id.btn_color);
		btn_color.getLayoutParams().width = (int) (display.getHeight()*BTN_TOOLS_BAR);
		btn_color.getLayoutParams().height = (int) (display.getHeight()*BTN_TOOLS_BAR);
		btn_bg = findViewById(R.id.btn_bg);
		btn_bg.getLayoutParams().width = (int) (display.getHeight()*BTN_TOOLS_BAR);
		btn_bg.getLayoutParams().height = (int) (display.getHeight()*BTN_TOOLS_BAR);
		btn_bg_image=findViewById(R.id.btn_bg_image);
		btn_bg_image.getLayoutParams().width=(int) (display.getHeight()*BTN_TOOLS_BAR);
		btn_bg_image.getLayoutParams().height=(int) (display.getHeight()*BTN_TOOLS_BAR);
		
		btn_left = findViewById(R.id.btn_left);
		btn_left.getLayoutParams().width = (int) (display.getHeight()*BTN_TOOLS_BAR);
		btn_left.getLayoutParams().height = (int) (display.getHeight()*BTN_TOOLS_BAR);
		btn_right = findViewById(R.id.btn_right);
		btn_right.getLayoutParams().width = (int) (display.getHeight()*BTN_TOOLS_BAR);
		btn_right.getLayoutParams().height = (int) (display.getHeight()*BTN_TOOLS_BAR);

		btn_center = findViewById(R.id.btn_center);
		btn_center.getLayoutParams().width = (int) (display.getHeight()*BTN_TOOLS_BAR);
		btn_center.getLayoutParams().height = (int) (display.getHeight()*BTN_TOOLS_BAR); 
		
		btn_font=findViewById(R.id.btn_font);
		btn_font.getLayoutParams().width=(int) (display.getHeight()*BTN_TOOLS_BAR); 
		btn_font.getLayoutParams().height=(int) (display.getHeight()*BTN_TOOLS_BAR); 
		
		btn_style=findViewById(R.id.btn_style);
		btn_style.setTextSize(text_size);
		btn_style.setTypeface(tf); 
		btn_style.getLayoutParams().height=(int) (display.getHeight()*ET_HEIGHT);

		btn_fsize=findViewById(R.id.btn_fsize);
		btn_fsize.getLayoutParams().width=(int) (display.getHeight()*BTN_TOOLS_BAR);
		btn_fsize.getLayoutParams().height=(int) (display.getHeight()*BTN_TOOLS_BAR);
		
		btn_more=findViewById(R.id.btn_more);
		btn_more.getLayoutParams().width=(int) (display.getHeight()*BTN_TOOLS_BAR);
		btn_more.getLayoutParams().height=(int) (display.getHeight()*BTN_TOOLS_BAR);
		
		btn_CSLetter=findViewById(R.id.btn_CSLetter);
		btn_CSLetter.getLayoutParams().width=(int) (display.getHeight()*BTN_TOOLS_BAR);
		btn_CSLetter.getLayoutParams().height=(int) (display.getHeight()*BTN_TOOLS_BAR);
		
		btn_new=findViewById(R.id.btn_new);
		btn_new.getLayoutParams().width=(int) (display.getHeight()*BTN_TOOLS_BAR);
		btn_new.getLayoutParams().height=(int) (display.getHeight()*BTN_TOOLS_BAR);

		btn_booster=findViewById(R.id.btn_booster);
		btn_booster.getLayoutParams().width=(int) (display.getHeight()*BTN_TOOLS_BAR);
		btn_booster.getLayoutParams().height=(int) (display.getHeight()*BTN_TOOLS_BAR);		
		seek_bar=findViewById(R.id.seek_bar);
		seek_bar.setVisibility(View.GONE);
		ll_fonts=findViewById(R.id.ll_fonts);
		ll_bgs=findViewById(R.id.ll_bgs);
		// Both strips are filled after text_size is final and after their containers are looked
		// up, because populateFonts uses text_size for the samples.
		populateFonts();
		populateBGs();
		etName.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The whole preview text is replaced on every edit, so an earlier case toggle or
				// style result is overwritten by the raw input.
				tvName.setText(etName.getText());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
			
		});
		btn_style.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(MainActivity.this, Styles_activity.class);
				in.putExtra("text", etName.getText().toString());
				// Request code 1 is the value onActivityResult checks before taking the styled
				// text back.
				startActivityForResult(in, 1);
			}
		});
		btn_booster.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent i=new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=com.example.memorybooster"));
				startActivity(i);
			}
		});
		btn_gallery.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				openFolder();
			}
		});
		btn_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll_fonts.setVisibility(View.GONE);
				ll_bgs.setVisibility(View.GONE);
				seek_bar.setVisibility(View.GONE);
				Intent i=new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://search?q=pub:Sample Publisher"));
				startActivity(i);
			}
		});
		
		btn_font.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll_fonts.setVisibility(View.VISIBLE);
				ll_bgs.setVisibility(View.GONE);
				seek_bar.setVisibility(View.GONE);
			}
		});
		btn_CSLetter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				seek_bar.setVisibility(View.GONE);
				ll_bgs.setVisibility(View.GONE);
				ll_fonts.setVisibility(View.GONE);
				// The toggle works on the preview text as it is now, so mixed case is not
				// restored: "Ab" becomes "AB", then "ab".
				if(isCapital)
				{
					tvName.setText(tvName.getText().toString().toLowerCase());
					isCapital=false;
				}
				else 
				{
					tvName.setText(tvName.getText().toString().toUpperCase());
					isCapital=true;
				}
			}
		});
		
		btn_color.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll_fonts.setVisibility(View.GONE);
				seek_bar.setVisibility(View.GONE);
				ll_bgs.setVisibility(View.GONE);
				// turn 1 makes colorChanged set the text color; the background button below sets
				// 0.
				turn=1;
				color_chooser.show();
			}
		});
		
		btn_bg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll_fonts.setVisibility(View.GONE);
				seek_bar.setVisibility(View.GONE);
				ll_bgs.setVisibility(View.GONE);
				turn=0;
				color_chooser.show();
			}
		});
		
		btn_bg_image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll_fonts.setVisibility(View.GONE);
				ll_bgs.setVisibility(View.VISIBLE);
				seek_bar.setVisibility(View.GONE);
			}
		});
		
		btn_new.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll_fonts.setVisibility(View.GONE);
				seek_bar.setVisibility(View.GONE);
				ll_bgs.setVisibility(View.GONE);
				// Clearing the input also fires onTextChanged, which empties the preview; the next
				// line sets the same empty text directly.
				etName.setText("");
				tvName.setText("");
			}
		});
		btn_fsize.setOnClickListener(new View.OnClickListener() {
			
			@Override 
			public void onClick(View v) {
				ll_fonts.setVisibility(View.GONE);
				ll_bgs.setVisibility(View.GONE);
				seek_bar.setVisibility(View.VISIBLE);
			}
		});
		btn_save.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				ll_fonts.setVisibility(View.GONE);
				seek_bar.setVisibility(View.GONE);
				ll_bgs.setVisibility(View.GONE);
				final Timer t = new  Timer();
				// The capture runs 500 ms later on the UI thread, giving the tool panels
				// hidden above time to leave the layout first; the Timer's thread then ends.
				t.schedule(new TimerTask() {
					
					@Override
					public void run() {
						// Cancelling inside the task ends the Timer's background thread after its
						// single run.
						t.cancel();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The view must be drawn and changed on the UI thread, so the
								// capture and the write are posted there.
								saveBitmap(takeScreenshot());
							}
						});
					}
				}, 500);

				Toast.makeText(getBaseContext(), "Image saved!", Toast.LENGTH_LONG).show();
			}
		});
		btn_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll_fonts.setVisibility(View.GONE);
				seek_bar.setVisibility(View.GONE);
				ll_bgs.setVisibility(View.GONE);
				// Left alignment also adds FILL_VERTICAL; the right button does not set RIGHT but
				// restores defaultGravity.
				tvName.setGravity(Gravity.LEFT | Gravity.FILL_VERTICAL);
			}
		});
		
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll_fonts.setVisibility(View.GONE);
				seek_bar.setVisibility(View.GONE);
				ll_bgs.setVisibility(View.GONE);
				tvName.setGravity(defaultGravity);
			}
		});
		
		btn_center.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll_fonts.setVisibility(View.GONE);
				seek_bar.setVisibility(View.GONE);
				ll_bgs.setVisibility(View.GONE);
				tvName.setGravity(Gravity.CENTER);
			}
		});
		


		seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Progress is used directly as the text size in scaled pixels, so a progress of 0
				// gives zero-size text; the range comes from the seek bar's max in the layout.
				tvName.setTextSize(progress);
			}

		});
	}

	/**
	 * Shows the interstitial only when the stored counter is a multiple of 3, checked before it is
	 * incremented: counter values 0, 3 and 6 show an ad, so the 1st, 4th and 7th calls do. If no
	 * ad is loaded yet, a fresh one is built whose listener shows it as soon as a load completes.
	 * The counter is written with commit(), which blocks until it is stored.
	 */
	private void showInterstitial() {
		 //AD counter moodulas
	    if(sp.getInt("int_counter", 0)%3==0)
	    {
		     if (interstitial.isLoaded()) {
		         interstitial.show();
		       } else {
		    	   // Create the interstitial.
		           interstitial = new InterstitialAd(c);
		           interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		           // Create ad request.
		          
		           adRequest_in = new AdRequest.Builder().build();
	    	   
		           // Begin loading your interstitial.
		           interstitial.loadAd(adRequest_in);

	    	   interstitial.setAdListener(new AdListener() {
	    	        @Override
	    	        public void onAdLoaded() {
	    	         interstitial.show();
	    	        }
	    	    });
	    	   interstitial.loadAd(adRequest_in);
	       }
	    }
	    //Add counter higher
	    spedit.putInt("int_counter", sp.getInt("int_counter", 0)+1).commit();
	    
	}
	
	protected void openFolder() {
		Intent intent = new Intent(MainActivity.this,MyImages.class);
		startActivity(intent);
	}

	/**
	 * Adds 18 numbered thumbnails (images/thumb/img_1.jpg to img_18.jpg) to the background strip.
	 * Tapping one loads the matching full image from images/ as the preview's background. If a
	 * thumbnail fails to open, its ImageView is still added, with no background.
	 */
	private void populateBGs() {
		int bg_num=18;
		for(int i=1;i<=bg_num;i++)
		{
			ImageView img = new ImageView(c);
			TableLayout.LayoutParams l = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			l.setMargins(0, 0, 4, 0);
			img.setLayoutParams(l);
			
			try {
				InputStream thumb = getAssets().open("images/thumb/img_"+i+".jpg");
				img.setBackgroundDrawable(Drawable.createFromStream(thumb, null));
				thumb.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Copied into a final local so each listener keeps its own image path rather than the
			// loop variable.
			final String src = "images/img_"+i+".jpg";
			img.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						InputStream image = getAssets().open(src);
						tvName.setBackgroundDrawable(Drawable.createFromStream(image, null));
						image.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});
			ll_bgs.addView(img);
		}
		// The strip starts hidden; only the background-image button makes it visible.
		ll_bgs.setVisibility(View.GONE);
		
	}
	/**
	 * Turns each font listed in data.json into a sample TextView showing a fixed string in that
	 * font. Tapping a sample loads the same font asset again and applies it to the preview.
	 */
	private void populateFonts() {
		ArrayList<Font> fonts = getFontsFromJSON();
		for(int i=0; i<fonts.size();i++){
			TextView tv = new TextView(c);
			// tf_fonts is overwritten on each pass; every sample keeps its own Typeface through
			// setTypeface.
			tf_fonts =Typeface.createFromAsset(getAssets(),"fonts/"+ fonts.get(i).getSrc());
			tv.setText("نص");
			tv.setTypeface(tf_fonts);
			TableLayout.LayoutParams l = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			l.setMargins(0, 0, 4, 0);
			tv.setGravity(Gravity.CENTER);
			tv.setLayoutParams(l);
			tv.setTextSize(text_size);
			tv.setBackgroundResource(R.drawable.edittext_shadow);
			final String src = fonts.get(i).getSrc();
			tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Typeface t = Typeface.createFromAsset(getAssets(),"fonts/"+ src);
					tvName.setTypeface(t);
				}
			});
			// Inserting at index i keeps the samples in JSON order, ahead of any children the
			// layout already holds.
			ll_fonts.addView(tv,i);
		}
		ll_fonts.setVisibility(View.GONE);
	}
	

	/**
	 * Expects a JSON array of objects that each have font_src and font_name. If the file is
	 * missing, its text is empty, the parse throws JSONException and the list comes back empty. A
	 * bad entry stops the loop and returns the fonts read before it.
	 */
	private ArrayList<Font> getFontsFromJSON() {
		ArrayList<Font> fonts = new ArrayList<Font>();
		try {
			String data = getFileContent(getBaseContext(), "data.json");
			JSONArray arr = new JSONArray(data);
			for(int i=0;i<arr.length();i++)
			{
				JSONObject temp = arr.getJSONObject(i);
				fonts.add(new Font(temp.getString("font_src"), temp.getString("font_name")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fonts;
	}
	/**
	 * Same pattern for styles.json, which must be a JSON array of strings; a parse error returns
	 * whatever was collected before it.
	 */
	private ArrayList<String> getStylesFromJSON() {
		ArrayList<String> sty = new ArrayList<String>();
		try {
			String data = getFileContent(getBaseContext(), "styles.json");
			JSONArray arr = new JSONArray(data);
			for(int i=0;i<arr.length();i++)
			{
				sty.add(arr.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sty;
	}
	/**
	 * Reads an asset as text, joining lines with no separator, which keeps JSON valid but drops
	 * line breaks. On IOException it logs the error and returns what was read so far, which is an
	 * empty string if the asset cannot be opened.
	 */
	public static String getFileContent(Context c, String fname) {
		StringBuilder st = new StringBuilder();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(c.getAssets().open(fname)));
			String temp = "";
			while((temp=br.readLine())!=null)
			{
				st.append(temp);
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return st.toString();
	}

	/**
	 * Returns the preview's drawing-cache bitmap. The old cache is destroyed first so the capture
	 * reflects the current text, font and background. The bitmap belongs to the view's cache, not
	 * to the caller.
	 */
	public Bitmap takeScreenshot() {
		tvName.destroyDrawingCache();
		tvName.setDrawingCacheEnabled(true);
		return tvName.getDrawingCache();
	}


	@SuppressLint("SdCardPath")
	public void saveBitmap(Bitmap bitmap)  {

		File dir= new File("/sdcard/Pictures/Styler");
		if(!dir.exists())
		{
			// mkdirs also creates any missing parent folders.
			dir.mkdirs();
		}
		// The index is read and then incremented before the write is attempted, so a failed write
		// still uses up its number: the first save is 1.png, the next 2.png.
		File imagePath = new File("/sdcard/Pictures/Styler/"+sp.getLong("img_index", 1)+".png");
		spedit.putLong("img_index", sp.getLong("img_index", 1)+1).commit();
		
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(imagePath);
			// PNG is lossless, so the quality value 100 has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			Log.e("GREC", e.getMessage(), e);
		} catch (IOException e) {
			Log.e("GREC", e.getMessage(), e);
		}
	}
	//Color Chooser
	@Override
	public void colorChanged(int color) {
		// turn is set by whichever color button opened the dialog: 0 colors the background, 1
		// colors the text.
		if(turn==0)
			tvName.setBackgroundColor(color);
		else if(turn==1)
			tvName.setTextColor(color);
	}
	//For result (Style Activity)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the style screen finishes without setting a result, e.g. on back
		// press; the styled text comes back under the key "data".
		if(requestCode==1 && data!=null)
		{
			tvName.setText(data.getExtras().getString("data"));
		}
	}
	
	//turn: 0:BACKGROUND COLOR
	//turn: 1:FONT COLOR 
	int turn=0;
	
	@Override
	protected void onDestroy() {
	    // An interstitial that has finished loading is shown once more as the activity is
	    // destroyed.
	    if (interstitial.isLoaded()) {
	        interstitial.show();
	      }
	    super.onDestroy();
	}
}
