/*
 * Lets the user type text with an on-screen keyboard built from SpanishKeyboardButton views and
 * style it: font, bold or italic style, size, opacity, a plain or two-color gradient fill, and
 * shadow offset and color. Every chosen style goes both onto the EditText and into public static
 * fields, so the values outlast the activity and are reapplied the next time it starts with
 * extras. onCreate runs Initializations first and only then wires the click, seek bar and checkbox
 * listeners, because those listeners dereference the views Initializations finds. Key records
 * whether the custom keyboard is showing, and isEdit must be true before any key changes the text.
 * The Correct button finishes with RESULT_OK only when the text is non-empty; Cancel finishes with
 * RESULT_CANCELED.
 */
package belvenex.writespanish.onphoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import belvenex.writespanish.onphoto.adapter.SpanishRecyclerColor_Adapter;
import belvenex.writespanish.onphoto.adapter.SpanishRecyclerViewItemClickListener;
import belvenex.writespanish.onphoto.keyboard.SpanishKeyboardButton;
import belvenex.writespanish.onphoto.keyboard.SpanishRepeatListener;
import belvenex.writespanish.onphoto.utils.SpanishColorPicker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own listener in four roles: onItemClick receives palette picks from the color
 * adapter, onClick receives custom keyboard keys, and onTouch and onFocusChange receive events
 * from edit.
 */
public class SpanishFontText_Activity extends Activity implements SpanishRecyclerViewItemClickListener,View.OnClickListener,View.OnFocusChangeListener,View.OnTouchListener {

	private ImageView Back_Iv,Cancel_Iv,Correct_Iv,KeyChangePress_Iv;
	/**
	 * Static, as are the style fields below, so it is reassigned on every onCreate and always
	 * points at the most recently created text field.
	 */
	public static EditText edit;
	
	/**
	 * Null means the default typeface; each font button or style dialog choice replaces it.
	 */
	public static Typeface face=null;
	/**
	 * Used as the shadow color on every setTextShadowAngle call, so changing it alone does nothing
	 * until that method runs again.
	 */
	public static int shadowcolor=Color.GRAY;
	/**
	 * In multicolor mode color is the top stop of the gradient and color2 the bottom stop;
	 * otherwise only color is used, as the text color.
	 */
	public static int color=Color.BLACK;
	public static int color2=Color.BLACK;
	/**
	 * Last SizeSeek progress; it stays 0 until the bar is moved.
	 */
	public static int size=0;
	/**
	 * Shadow offsets in pixels, as last passed to setTextShadowAngle.
	 */
	public static int x=0;
	public static int y=0;
	/**
	 * Range 0 to 255; it is divided by 255 to give the view alpha.
	 */
	public static int alpha=255;
	public static String Texts;
	private RecyclerView shadowRecyclerView,ColorRecyclerView;
	SpanishRecyclerColor_Adapter adapter;
	// -----------------------------------------------------------------------------------------
	private ImageView fonts_1,fonts_2,fonts_3,fonts_4,fonts_5,fonts_6;
	public static String[] fonts = {"Abc", "Abc", "Abc","Abc", "Abc","Abc"};
	private LinearLayout Fonts_Linear,Size_Linear,Shadow_Linear,Color_Linear;
	private ImageView  Fontstyle_Iv,Color_Iv,ShadowColor_Iv,Bold_Iv;
	private SeekBar UpShadow_seek,DownShadow_Seek,Opacity_seek,SizeSeek;
	// -----------------------------------------------------------------------------------------
	private static RelativeLayout mKLayout, mLayout;
	/**
	 * Key width and height; each row method recomputes them before using them.
	 */
	private int w,h;
	// ----------------------------Custom keyboard----------------
		private int mWindowWidth;
		private SpanishKeyboardButton mNum, mBack, mBChange, mBSpace, mBdone;
		private SpanishKeyboardButton xLanguage;
		/**
		 * sL, cL and nS each hold 28 entries, one per mB slot: index i is the label and tag of
		 * mB[i] in lowercase, capital and number/symbol mode. For example, mB[26] shows "ç", then
		 * "Ç", then "@".
		 */
		private String[] sL = { "q", "w", "e", "r", "t", "y", "u", "i", "o", "p",
				"a", "s", "d", "f", "g", "h", "j", "k", "l","z", "x", "c", "v", "b", "n", "m", "ç","ñ"};
		private String[] cL = { "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P",
				"A", "S", "D", "F", "G", "H", "J", "K", "L","Z", "X", "C", "V", "B", "N", "M", "Ç","Ñ" };
		private String[] nS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
				"á","é","í","ó","ú","ü","·","$", ":", "&","€", "(", ")", ",", "?","¿", "@", "."};
		/**
		 * Filled by setKeys in the same order as sL, so every key lookup goes by index.
		 */
		private SpanishKeyboardButton mB[] = new SpanishKeyboardButton[28];
		/**
		 * Compared against mBChange's tag to decide which case to switch to.
		 */
		private String mUpper = "upper", mLower = "lower";
		private SharedPreferences settings;
		Vibrator vibe;
		/**
		 * True wires the custom keyboard to edit; false detaches it. Loaded from the
		 * "eng_filipino_flag" preference and saved back there by chooseLanguage.
		 */
		boolean flagEnFl = true;
		/**
		 * Gate for addText and removeLastChar; it is set by a touch on edit, by edit gaining
		 * focus, or by a character key press.
		 */
		private boolean isEdit = false;
		/**
		 * 1 while the custom keyboard layouts are visible and 0 once they are hidden. It starts at
		 * 1 to match mLayout being made visible in Initializations, and the back handling and the
		 * style dialog position both read it.
		 */
		int Key = 1;
// -------------------------------------------------------------------------------------------------------
		
			private List<Integer> listColorImage = new ArrayList<Integer>();
			
			/**
			 * Pause, stop and destroy each clear the keep-screen-on flag. Only onCreate adds it,
			 * so it is not restored when the activity resumes.
			 */
			@Override
			protected void onPause() {
				super.onPause();
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
			
			@Override
			protected void onStop() {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				super.onStop();
			}
			
			@Override
			protected void onDestroy() {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				super.onDestroy();
			}
			
			/**
			 * Untinted swatch decoded from an asset. Callers always pass tintImage a mutable copy,
			 * because tintImage draws onto the bitmap it is given and this source must stay
			 * untinted.
			 */
			private Bitmap bitmap;
			private ImageButton btn1;
			private ImageButton btn2;
			/**
			 * Selects which gradient stop a palette pick in multicolor mode changes. btn1 is
			 * selected at start, and each button's click handler sets one flag and clears the
			 * other.
			 */
			protected boolean isbtn2;
			protected boolean isbtn1=true;
			private TextView text1, text2;
			
			/**
			 * One flag per palette color. False marks the selected swatch, and onItemClick keeps
			 * at most one entry false.
			 */
			List<Boolean> listclick = new ArrayList<Boolean>();
			public static CheckBox Multicolor_cb;
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
// for the keep the screen
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.spanishfontmain);
		
		// Builds a default request and loads the banner.
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest1);

		// Window.setStatusBarColor only exists from API 21, so the call is guarded.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = this.getWindow();
			window.setStatusBarColor(this.getResources().getColor(R.color.primaryColorDark));
		}
		
						Initializations();
						OnClickListeners();
						OnSeekBarChangeListeners();
						OnCheckedChangeListeners();

				// Extras mean an earlier text is being re-edited. Its text comes from the "Msg"
				// extra, and its style is rebuilt from the static fields, which still hold the
				// values from the last session in this process.
				if (getIntent().getExtras() != null) {

						Log.i("?>>>>Intent >>>", getIntent().getStringExtra(
								"Msg"));
						String msg = getIntent().getStringExtra("Msg");
						edit.setText(msg);
						edit.setTypeface(face);
						edit.setTextColor(color);

						// Reapplies the stored offsets with the stored shadowcolor; the statics
						// are rewritten with the same values.
						setTextShadowAngle(x, y);
						// For example, alpha 128 gives about 0.50.
						edit.setAlpha(alpha / 255f);
						boolean b = getIntent().getBooleanExtra("isfrommulti",
								false);
											// The checkbox listener is already registered, so
											// setChecked(true) also fires it if the box was
											// unchecked, which shows the two stop buttons.
											if (b) {
													Multicolor_cb
															.setChecked(true);
													Log.e("b", "b" + b);
													try {
														InputStream str = getAssets()
																.open("1_color-for-change.png");
														bitmap = BitmapFactory
																.decodeStream(str);
														str.close();
														btn1.setImageBitmap(tintImage(
																bitmap.copy(
																		Bitmap.Config.ARGB_8888,
																		true),
																color));
														btn2.setImageBitmap(tintImage(
																bitmap.copy(
																		Bitmap.Config.ARGB_8888,
																		true),
																color2));
													} catch (IOException e1) {
														e1.printStackTrace();
													}
													// The gradient runs vertically from color to color2
													// over one line height. With CLAMP, pixels below
													// that height take color2.
													edit.getPaint().setShader(
															new LinearGradient(
																	0,
																	0,
																	0,
																	edit.getLineHeight(),
																	color,
																	color2,
																	Shader.TileMode.CLAMP));
												} else {
													Multicolor_cb
															.setChecked(false);
													Log.e("b", "b" + b);
													edit.getPaint().setShader(
															null);
												}
			
			
		}
	}
	
		/**
		 * Checking the box paints edit with the color-to-color2 gradient and shows the two stop
		 * buttons and labels. Unchecking removes the shader, so the text falls back to its plain
		 * text color.
		 */
		private void OnCheckedChangeListeners() {
			Multicolor_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if(isChecked){
						edit.getPaint().setShader(
								new LinearGradient(0, 0, 0, edit
										.getLineHeight(), color, color2,
										Shader.TileMode.CLAMP));
						btn1.setImageBitmap(tintImage(bitmap.copy(
								Bitmap.Config.ARGB_8888, true), color));
						btn2.setImageBitmap(tintImage(bitmap.copy(
								Bitmap.Config.ARGB_8888, true), color2));
						btn1.setVisibility(View.VISIBLE);
						btn2.setVisibility(View.VISIBLE);
						text1.setVisibility(View.VISIBLE);
						text2.setVisibility(View.VISIBLE);
			}else{
						edit.getPaint().setShader(null);
						btn1.setVisibility(View.GONE);
						btn2.setVisibility(View.GONE);
						text1.setVisibility(View.GONE);
						text2.setVisibility(View.GONE);
			}
		}
	});
	}
   /**
    * With no focused view it uses a new, unattached view, so there is still a view to pass a
    * window token from.
    */
   public void hideKeyboard() {
	    InputMethodManager inputManager = (InputMethodManager) this
	            .getSystemService(Context.INPUT_METHOD_SERVICE);
	    // check if no view has focus:
	    View v =this.getCurrentFocus();
	    if (v == null)
	        v = new View(this);
	    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	
	
	/**
	 * Registered only on edit by enableSpanishKeyboard. Returning true consumes every touch, so
	 * the system's own touch handling on edit never runs.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(v==edit){
			// The touch is consumed, so edit never takes focus: mark it edited here (Del on a re-edit).
			isEdit = true;
			// Hides the system input method first, then shows the custom keyboard layouts and sets
			// Key to 1.
			hideKeyboard();
			enableKeyboard();
		}
		return true;
	}

	private void OnClickListeners()
	{	
		
		KeyChangePress_Iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				chooseLanguage();
			}
		});
		
// for back button
		Back_Iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// While the custom keyboard is shown, the first press only hides it. The next
				// press finishes without setting a result, which leaves the activity's default
				// cancelled result.
				if (Key == 1)
					disableKeyboard();
					else
					finish();
			}
		});
		
//		for cancel button
		Cancel_Iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

//		For Complete button
		Correct_Iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only completely empty text is refused; text made only of spaces is accepted.
				if(!edit.getText().toString().equalsIgnoreCase("")){
					setResult(RESULT_OK);
					finish();
				}else{
					Toast.makeText(SpanishFontText_Activity.this, "Please enter Text", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		
//		Fonts Click
		
		fonts_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		               	// Each font button loads its asset font into the static face, so the
		               	// choice is kept after the activity closes. Every click creates a new
		               	// Typeface.
		               	face = Typeface.createFromAsset(
		                		getAssets(),"OpenSans-Regular.ttf");
		                		edit.setTypeface(face);
			}
		});
		
		fonts_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		                	face = Typeface.createFromAsset(
		                			getAssets(), "DancingScript-Regular.ttf");
		                edit.setTypeface(face);
			}
		});
		
		fonts_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		               	face = Typeface.createFromAsset(
		                		getAssets(), "Playball-Regular.ttf");
		                edit.setTypeface(face);
			}
		});
		
		fonts_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		            	face = Typeface.createFromAsset(
		                	getAssets(), "OpenSans-ExtraBoldItalic.ttf");
		                edit.setTypeface(face);
			}
		});
		
		fonts_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		               	face = Typeface.createFromAsset(
		                		getAssets(), "Marmelad-Regular.ttf");
		                edit.setTypeface(face);
			}
		});
		
		fonts_6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		                	face = Typeface.createFromAsset(
		                	getAssets(), "AbrilFatface-Regular.ttf");
		                edit.setTypeface(face);
			}
		});
		
		// Each of these panel buttons shows at most one of the four option panels and hides the
		// rest.
		Fontstyle_Iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Fonts_Linear.setVisibility(View.VISIBLE);
				Size_Linear.setVisibility(View.GONE);
				Shadow_Linear.setVisibility(View.GONE);
				Color_Linear.setVisibility(View.GONE);
					}
				});
			
			Color_Iv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Palette picks now change the text color. The single adapter is moved to
					// whichever RecyclerView is showing.
					fromshadowcolor=false;
					Fonts_Linear.setVisibility(View.GONE);
					Size_Linear.setVisibility(View.GONE);
					Shadow_Linear.setVisibility(View.GONE);
					Color_Linear.setVisibility(View.VISIBLE);
				
					ColorRecyclerView.setAdapter(adapter);
				}
				});
			
			ShadowColor_Iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Palette picks now change the shadow color instead.
					fromshadowcolor=true;
					Fonts_Linear.setVisibility(View.GONE);
					Size_Linear.setVisibility(View.GONE);
					Shadow_Linear.setVisibility(View.VISIBLE);
					Color_Linear.setVisibility(View.GONE);
					shadowRecyclerView.setAdapter(adapter);
				}
			});
			
			Bold_Iv.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					Fonts_Linear.setVisibility(View.GONE);
					Size_Linear.setVisibility(View.GONE);
					Shadow_Linear.setVisibility(View.GONE);
					Color_Linear.setVisibility(View.GONE);
				ShowAlertDialog();
				}
				});
			// btn1 and btn2 only select which gradient stop the next palette pick will change;
			// they do not change any color themselves.
			btn1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isbtn1 = true;
					isbtn2=false;
				}
			});
			btn2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							isbtn1 = false;
							isbtn2=true;
						}
					});	
	}
//-------------------------------------Back key handling------------
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus on edit counts as starting an edit, so custom keys start to insert text.
		if (v == edit && hasFocus) {
			isEdit = true;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Same two-step behavior as the Back button: the first press hides the custom keyboard,
		// and only the second leaves.
		if (Key == 1)
			disableKeyboard();
			else
			super.onBackPressed();
	}
	
//-------------------------------For Popup Dialog-----------------------------------	

	private void ShowAlertDialog()
	{
//		 custom dialog
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Inflates the style chooser layout as the dialog body.
		builder.setView(R.layout.spanishrow_alerttextstyle);
		
		final AlertDialog dialog = builder.create();
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		// With the custom keyboard showing, the dialog is anchored to the top 140 pixels down;
		// otherwise it is centered.
		if (Key == 1) {

		wlp.gravity = Gravity.TOP;
		wlp.y = 140;
		} else {

		wlp.gravity = Gravity.CENTER;
		}
		// Clears the dim flag so the text behind stays fully visible while a style is chosen.
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);
		
		
		// AlertDialog installs its content view only once shown, so these lookups must come after
		// show().
		final RadioGroup RadioStyle = dialog.findViewById(R.id.radioStyle);
		final Button Done = dialog.findViewById(R.id.Done);
		dialog.show();
		
		Done.setOnClickListener(new View.OnClickListener() {
			private RadioButton RadioButton;

				@Override
			public void onClick(View v) {
				// getCheckedRadioButtonId returns -1 when nothing is checked, which falls to the
				// default case and leaves the typeface unchanged.
				int selectedId = RadioStyle.getCheckedRadioButtonId();
				RadioButton = findViewById(selectedId);
				switch (selectedId) {
				case R.id.radioBold:
					// Passing a null family applies the style to the default typeface, so any font
					// picked earlier is replaced. face is then re-read from edit so the static
					// matches what is displayed.
					edit.setTypeface(null, Typeface.BOLD);
					break;
				case R.id.radioBoldItalic:
					edit.setTypeface(null, Typeface.BOLD_ITALIC);
					break;
				case R.id.radioItalic:
					edit.setTypeface(null, Typeface.ITALIC);
					break;
				case R.id.radioNormal:
					edit.setTypeface(null, Typeface.NORMAL);
					break;
				default:
					break;
				}
				face = edit.getTypeface();
				dialog.dismiss();
				}
			});
	}

	/**
	 * setKeys must run before the row sizing and letter methods, since they all index into mB.
	 * enableSpanishKeyboard comes last because it depends on flagEnFl, which is read from
	 * preferences just above.
	 */
	private void Initializations()
	{
		Back_Iv = findViewById(R.id.Back_Iv);
		Cancel_Iv = findViewById(R.id.Cancel_Iv); 
		Correct_Iv = findViewById(R.id.Correct_Iv);
		edit = findViewById(R.id.edit);
		KeyChangePress_Iv = findViewById(R.id.KeyChangePress_Iv);

		mLayout = findViewById(R.id.xK1);
		mKLayout = findViewById(R.id.xKeyBoard);
		mLayout.setVisibility(View.VISIBLE);
		
		settings = PreferenceManager.getDefaultSharedPreferences(this);
		vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		flagEnFl = settings.getBoolean("eng_filipino_flag", true);
		hideDefaultKeyboard();

		hideKeyboard();
		setKeys();
		setFrow();
		setSrow();
		setTrow();
		setForow();
		changeSmallLetters();
		changeSmallTags();
		enableSpanishKeyboard();
// ----------------------------------------------------------------------------------
		
		// ---------- Seek Bars-----------------
		SizeSeek = findViewById(R.id.SizeSeek);
		
		Fonts_Linear = findViewById(R.id.Fonts_Linear);
		Size_Linear = findViewById(R.id.Size_Linear);
		Color_Linear = findViewById(R.id.Color_Linear);
		Shadow_Linear = findViewById(R.id.Shadow_Linear);
		
		fonts_1 = findViewById(R.id.fonts_1);
		fonts_2 = findViewById(R.id.fonts_2);
		fonts_3 = findViewById(R.id.fonts_3);
		fonts_4 = findViewById(R.id.fonts_4);
		fonts_5 = findViewById(R.id.fonts_5);
		fonts_6 = findViewById(R.id.fonts_6);
		
	
		Fontstyle_Iv = findViewById(R.id.Fontstyle_Iv);
		Color_Iv = findViewById(R.id.Color_Iv);
		ShadowColor_Iv = findViewById(R.id.ShadowColor_Iv);
		Bold_Iv = findViewById(R.id.Bold_Iv);
		Opacity_seek = findViewById(R.id.multine_seek);
		Multicolor_cb = findViewById(R.id.Mutilne_cb);
		
		UpShadow_seek = findViewById(R.id.UpShadow_seek);
		DownShadow_Seek = findViewById(R.id.DownShadow_Seek);
		// SRC_IN recolors each thumb's shape with the given color.
		UpShadow_seek.getThumb().setColorFilter(Color.parseColor("#022579"), PorterDuff.Mode.SRC_IN);
		DownShadow_Seek.getThumb().setColorFilter(Color.parseColor("#022579"), PorterDuff.Mode.SRC_IN);
		Opacity_seek.getThumb().setColorFilter(Color.parseColor("#022579"), PorterDuff.Mode.SRC_IN);
		
		shadowRecyclerView = findViewById(R.id.shadowRecyclerView);
		ColorRecyclerView= findViewById(R.id.ColorRecyclerView);
		ColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		shadowRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		listColorImage.clear();
		listColorImage = SpanishColorPicker.HSVColors();
		
			// Starts with every swatch unselected, with exactly one flag per palette color.
			for (int i = 0; i < listColorImage.size(); i++) {
			listclick.add(i, true);
		}
		// The adapter gets the colors, the selection flags and this activity as its click
		// listener; the adapter click is forwarded to onItemClick.
		adapter = new SpanishRecyclerColor_Adapter(this,listColorImage,listclick);
		adapter.setonRecycleViewItemClickListnerFiles(this);
		
		btn1 = findViewById(R.id.img1);
		btn2 = findViewById(R.id.img2);
		text1 = findViewById(R.id.text1);
		text2 = findViewById(R.id.text2);
		
		// The gradient stop buttons stay hidden until the multicolor box is checked.
		btn1.setVisibility(View.GONE);
		btn2.setVisibility(View.GONE);
		text1.setVisibility(View.GONE);
		text2.setVisibility(View.GONE);
		// If the asset cannot be opened, the stack trace is printed and bitmap stays null.
		try {
			InputStream str = getAssets().open(
			"1_color-for-change.png");
			bitmap = BitmapFactory.decodeStream(str);
			str.close();
			btn1.setImageBitmap(tintImage(bitmap.copy(
			Bitmap.Config.ARGB_8888, true), color));
			btn2.setImageBitmap(tintImage(bitmap.copy(
			Bitmap.Config.ARGB_8888, true), color2));

			} catch (IOException e) {
			e.printStackTrace();
			}
	}
	
	/**
	 * Redraws the bitmap onto itself through a LightingColorFilter, which multiplies each RGB
	 * channel by the matching channel of the top-left pixel and adds the target color, clamped to
	 * 255, leaving alpha alone. For example, a source channel of 200 with a multiplier of 128 and
	 * an added 50 gives 200*128/255 ≈ 100, plus 50, which is 150. A black corner pixel zeroes the
	 * product, so every pixel takes the target color at its original alpha. The bitmap must be
	 * mutable, and the same object is returned.
	 */
	public static Bitmap tintImage(Bitmap bitmap, int color) {
        Paint pnt = new Paint();
        Canvas myCanvas = new Canvas(bitmap);
        int myColor = bitmap.getPixel(0, 0);
        ColorFilter filter = new LightingColorFilter(myColor, color);
        pnt.setColorFilter(filter);
        myCanvas.drawBitmap(bitmap, 0, 0, pnt);
        return bitmap;
}

	private void OnSeekBarChangeListeners() {
		
		SizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				Log.e("prog", "" + progress);
				// Progress is used directly as the size in sp, so progress 0 gives size 0.
				edit.setTextSize(progress);
				size = progress;
			}
		});
		// ----------------------------------------------
		// for shadow seek
		UpShadow_seek.setMax(220);
		UpShadow_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				Log.e("Progress", "" + progress);
				if (progress <= 10) {
					setTextShadowAngle(10, 0);
				} else if (progress > 10 && progress <= 20) {
					setTextShadowAngle(0, -10);
				} else if (progress > 20 && progress <= 30) {
					setTextShadowAngle(1, -9);
				} else if (progress > 30 && progress <= 40) {
					setTextShadowAngle(2, -8);
				} else if (progress > 40 && progress <= 50) {
					setTextShadowAngle(3, -7);
				} else if (progress > 50 && progress <= 60) {
					setTextShadowAngle(4, -6);
				} else if (progress > 60 && progress <= 70) {
					setTextShadowAngle(5, -5);
				} else if (progress > 70 && progress <= 80) {
					setTextShadowAngle(6, -4);
				} else if (progress > 80 && progress <= 90) {
					setTextShadowAngle(7, -3);
				} else if (progress > 90 && progress <= 100) {
					setTextShadowAngle(8, -2);
				} else if (progress > 100 && progress <= 110) {
					setTextShadowAngle(9, -1);
				} else if (progress > 110 && progress <= 120) {
					setTextShadowAngle(-10, -1);
				} else if (progress > 120 && progress <= 130) {
					setTextShadowAngle(-9, -2);
				} else if (progress > 130 && progress <= 140) {
					setTextShadowAngle(-8, -3);
				} else if (progress > 140 && progress <= 150) {
					setTextShadowAngle(-7, -4);
				} else if (progress > 150 && progress <= 160) {
					setTextShadowAngle(-6, -5);
				} else if (progress > 160 && progress <= 170) {
					setTextShadowAngle(-5, -6);
				} else if (progress > 170 && progress <= 180) {
					setTextShadowAngle(-4, -7);
				} else if (progress > 180 && progress <= 190) {
					setTextShadowAngle(-3, -8);
				} else if (progress > 190 && progress <= 210) {
					setTextShadowAngle(-2, -9);
				} else if (progress > 210 && progress <= 220) {
					setTextShadowAngle(-1, -10);
				}
			}
		});
//		------------------------ For down shadow Seek
		DownShadow_Seek.setMax(220);
		// Mirrors the up bar with y at or above zero, putting the shadow below the text. For
		// example, progress 45 gives (3, 7), and progress 10 or less gives (0, 0), a shadow
		// directly behind the text.
		DownShadow_Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				Log.e("Progress", "" + progress);
				if (progress <= 10) {
					setTextShadowAngle(0, 0);
				} else if (progress > 10 && progress <= 20) {
					setTextShadowAngle(0, 10);
				} else if (progress > 20 && progress <= 30) {
					setTextShadowAngle(1, 9);
				} else if (progress > 30 && progress <= 40) {
					setTextShadowAngle(2, 8);
				} else if (progress > 40 && progress <= 50) {
					setTextShadowAngle(3, 7);
				} else if (progress > 50 && progress <= 60) {
					setTextShadowAngle(4, 6);
				} else if (progress > 60 && progress <= 70) {
					setTextShadowAngle(5, 5);
				} else if (progress > 70 && progress <= 80) {
					setTextShadowAngle(6, 4);
				} else if (progress > 80 && progress <= 90) {
					setTextShadowAngle(7, 3);
				} else if (progress > 90 && progress <= 100) {
					setTextShadowAngle(8, 2);
				} else if (progress > 100 && progress <= 110) {
					setTextShadowAngle(9, 1);
				} else if (progress > 110 && progress <= 120) {
					setTextShadowAngle(-10, 1);
				} else if (progress > 120 && progress <= 130) {
					setTextShadowAngle(-9, 2);
				} else if (progress > 130 && progress <= 140) {
					setTextShadowAngle(-8, 3);
				} else if (progress > 140 && progress <= 150) {
					setTextShadowAngle(-7, 4);
				} else if (progress > 150 && progress <= 160) {
					setTextShadowAngle(-6, 5);
				} else if (progress > 160 && progress <= 170) {
					setTextShadowAngle(-5, 6);
				} else if (progress > 170 && progress <= 180) {
					setTextShadowAngle(-4, 7);
				} else if (progress > 180 && progress <= 190) {
					setTextShadowAngle(-3, 8);
				} else if (progress > 190 && progress <= 210) {
					setTextShadowAngle(-2, 9);
				} else if (progress > 210 && progress <= 220) {
					setTextShadowAngle(-1, 10);
				}
			}
		});

		// The range matches the alpha field. For example, progress 51 gives a view alpha of 0.2.
		Opacity_seek.setMax(255);
		Opacity_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				edit.setAlpha((float) progress / 255);
						alpha = progress;

			}
		});
	}

	/**
	 * Vertical gradient over one line height from the first argument to the second.
	 */
	public void setshader(int color, int shadowcolor) {
		edit.getPaint().setShader(
				new LinearGradient(0, 0, 0, edit.getLineHeight(), color,
						shadowcolor, Shader.TileMode.CLAMP));
	}

	/**
	 * The parameters shadow the static fields, which are therefore written through the class name.
	 * The blur radius is fixed at 1, and the color always comes from the static shadowcolor.
	 */
	public void setTextShadowAngle(int x, int y) {
		edit.setShadowLayer(1, x, y, shadowcolor);
		SpanishFontText_Activity.x = x;
		SpanishFontText_Activity.y = y;
	}

	/**
	 * When a focused EditText gets an up or move event outside its bounds, the system keyboard is
	 * hidden. Raw screen coordinates are turned into parent coordinates: with the view at screen x
	 * 100 and left 20, raw x 90 gives 90 + 20 - 100 = 10, which is less than 20, so the touch is
	 * outside. The event is always passed on to the normal dispatch.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View v = getCurrentFocus();
		if (v != null
				&& (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)
				&& v instanceof EditText
				&& !v.getClass().getName().startsWith("android.webkit.")) {
			int scrcoords[] = new int[2];
			v.getLocationOnScreen(scrcoords);
			float x = ev.getRawX() + v.getLeft() - scrcoords[0];
			float y = ev.getRawY() + v.getTop() - scrcoords[1];
			if (x < v.getLeft() || x > v.getRight() || y < v.getTop()
					|| y > v.getBottom())
				hideKeyboard(this);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Takes the window token from the decor view, so it works whichever view has focus; a null
	 * activity, window or decor view makes it do nothing.
	 */
	public static void hideKeyboard(Activity activity) {
		if (activity != null && activity.getWindow() != null
				&& activity.getWindow().getDecorView() != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
					.getWindowToken(), 0);
		}
	}
	
	/**
	 * True while the shadow panel was the last color panel opened. onItemClick reads it to decide
	 * whether a pick sets the shadow or the text color.
	 */
	public static boolean fromshadowcolor=false;

	/**
	 * First clears the previously selected swatch, then marks the clicked one, so only one entry
	 * is false. The pick is then routed by two switches: the multicolor box and fromshadowcolor.
	 */
	@Override
	public void onItemClick(int position, View v, String name, boolean ischecked) {
		for (int i = 0; i < listclick.size(); i++) {
			if (listclick.get(i) == false) {
				this.listclick.set(i, true);
				break;
			}
		}

		listclick.set(position, false);
		adapter.notifyDataSetChanged();
		if (Multicolor_cb.isChecked()) {
			// ---for color checkbox checked-------------
			if(!fromshadowcolor){
				// Only the stop chosen through btn1 or btn2 changes. The text color is set as
				// well, so it is already right if multicolor is turned off later; while the shader
				// is set, it paints over that color.
				if (isbtn1) {
					color = listColorImage.get(position);

					btn1.setImageBitmap(tintImage(
							bitmap.copy(Bitmap.Config.ARGB_8888, true),
							color));
					edit.setTextColor(color);
				}
				if (isbtn2) {
					color2 = listColorImage.get(position);

					btn2.setImageBitmap(tintImage(
							bitmap.copy(Bitmap.Config.ARGB_8888, true),
							color2));
					edit.setTextColor(color2);
				}

				edit.getPaint().setShader(
						new LinearGradient(0, 0, 0, edit.getLineHeight(),
								color, color2, Shader.TileMode.CLAMP));

			}
		else{

			// A shadow pick in multicolor mode also becomes the gradient's bottom stop, so color2
			// follows the shadow color.
			shadowcolor = listColorImage.get(position);
			setTextShadowAngle(x, y);
			color2 = shadowcolor;
			edit.getPaint().setShader(
					new LinearGradient(0, 0, 0, edit.getLineHeight(),
							color, color2, Shader.TileMode.CLAMP));
		}

		} else {
			// Without multicolor a pick sets either the plain text color or the shadow color, and
			// the shadow is redrawn at its stored offsets.
			if(!fromshadowcolor){
			color = listColorImage.get(position);
			edit.setTextColor(color);
			}
			else{
				shadowcolor = listColorImage.get(position);
				setTextShadowAngle(x, y);

			}
		}

	}
	
	@SuppressLint("ResourceAsColor")
	private void setKeys() {
		// Screen width in pixels; the row methods divide it into key widths.
		mWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
		mB[0] = findViewById(R.id.xQ);
		mB[1] = findViewById(R.id.xW);
		mB[2] = findViewById(R.id.xE);
		mB[3] = findViewById(R.id.xR);
		mB[4] = findViewById(R.id.xT);
		mB[5] = findViewById(R.id.xY);
		mB[6] = findViewById(R.id.xU);
		mB[7] = findViewById(R.id.xI);
		mB[8] = findViewById(R.id.xO);
		mB[9] = findViewById(R.id.xP);
		mB[10] = findViewById(R.id.xA);
		mB[11] = findViewById(R.id.xS);
		mB[12] = findViewById(R.id.xD);
		mB[13] = findViewById(R.id.xF);
		mB[14] = findViewById(R.id.xG);
		mB[15] = findViewById(R.id.xH);
		mB[16] = findViewById(R.id.xJ);
		mB[17] = findViewById(R.id.xK);
		mB[18] = findViewById(R.id.xL);
		mB[19] = findViewById(R.id.xZ);
		mB[20] = findViewById(R.id.xX);
		mB[21] = findViewById(R.id.xC);
		mB[22] = findViewById(R.id.xV);
		mB[23] = findViewById(R.id.xB);
		mB[24] = findViewById(R.id.xN);
		mB[25] = findViewById(R.id.xM);
		mB[26] = findViewById(R.id.xS5);
		mB[27] = findViewById(R.id.xS6);
		

		mBSpace = findViewById(R.id.xSpace);
		mBdone = findViewById(R.id.xDone);
		mBChange = findViewById(R.id.xChange);
		mBack = findViewById(R.id.xBack);
		mNum = findViewById(R.id.xNum);
		xLanguage = findViewById(R.id.xLanguage);
		xLanguage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chooseLanguage();
			}
		});
		
		// All 28 character keys share this activity's onClick and the same text size and color.
		for (int i = 0; i < mB.length; i++) {
			mB[i].setOnClickListener(this);
			mB[i].setTextSize(18f);
			mB[i].setTextColor(getResources().getColor(R.color.black));
		}

		
		mBSpace.setOnClickListener(this);
		mBSpace.setTextColor(getResources().getColor(R.color.black));
		mBSpace.setTextSize(18f);
		
		mBdone.setOnClickListener(this);
		mBdone.setTextColor(getResources().getColor(R.color.black));
		mBdone.setTextSize(18f);
		
		// The delete key goes through SpanishRepeatListener, which wraps removeLastChar.
		mBack.setOnTouchListener(new SpanishRepeatListener(400, 100,new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	           removeLastChar(mBack);
	        }
	    }));
		mBack.setTextColor(getResources().getColor(R.color.black));
		mBack.setTextSize(18f);
		
		mBChange.setOnClickListener(this);
		mBChange.setTextColor(getResources().getColor(R.color.black));
		mBChange.setTextSize(18f);
		
		mNum.setOnClickListener(this);
		mNum.setTextColor(getResources().getColor(R.color.black));
		mNum.setTextSize(18f);
		
		xLanguage.setTextColor(getResources().getColor(R.color.black));
		xLanguage.setTextSize(18f);
		
	}
	
	/**
	 * Each row method gives its keys the same size. For example, a 1080-pixel-wide screen gives w
	 * = 1080/10 - 10 = 98 and h = 30.
	 */
	private void setFrow() {
		w = (mWindowWidth / 10) - 10;
		h = 30;
		mB[16].setLayoutParams(w, h);
		mB[22].setLayoutParams(w, h);
		mB[4].setLayoutParams(w, h);
		mB[17].setLayoutParams(w, h);
		mB[19].setLayoutParams(w, h);
		mB[24].setLayoutParams(w, h);
		mB[8].setLayoutParams(w, h);
		mB[14].setLayoutParams(w, h);
		mB[15].setLayoutParams(w, h);
	}

	private void setSrow() {
		w = (mWindowWidth / 10) - 10;
		h = 30;
		mB[0].setLayoutParams(w, h);
		mB[18].setLayoutParams(w, h);
		mB[3].setLayoutParams(w, h);
		mB[5].setLayoutParams(w, h);
		mB[6].setLayoutParams(w, h);
		mB[7].setLayoutParams(w, h);
		mB[9].setLayoutParams(w, h);
		mB[10].setLayoutParams(w, h);
		mB[11].setLayoutParams(w, h);
		mB[26].setLayoutParams(w, h);	
	}

	private void setTrow() {
		w = (mWindowWidth / 10) - 10;
		h = 30;
		mB[25].setLayoutParams(w, h);
		mB[23].setLayoutParams(w, h);
		mB[2].setLayoutParams(w, h);
		mB[21].setLayoutParams(w, h);
		mB[1].setLayoutParams(w, h);
		mB[13].setLayoutParams(w, h);
		mB[12].setLayoutParams(w, h);
		mB[20].setLayoutParams(w, h);
		// Delete and case keys are 30 wider than letter keys, so 128 on a 1080-pixel screen.
		mBack.setLayoutParams((w+30), h);
		mBack.setBackgroundResource(R.drawable.back_top_layout_hover);
		mBChange.setLayoutParams((w+30), h);
		mBChange.setBackgroundResource(R.drawable.change);
		
	}

	
	private void setForow() {
		w = (mWindowWidth / 10) - 10;
		h = 30;
		// Space takes six key widths, for example 98 * 6 = 588 on a 1080-pixel screen.
		mBSpace.setLayoutParams(w * 6, h);
		
		mNum.setLayoutParams((w+30), h);
		xLanguage.setLayoutParams(w, h);
		mBdone.setLayoutParams((w+30), h);
		
		mBdone.setBackgroundResource(R.drawable.hide_high);
		mNum.setBackgroundResource(R.drawable.keyboard_mains);
		
		mB[26].setLayoutParams(w, h);
		mB[27].setLayoutParams(w, h);
		mB[26].setBackgroundResource(R.drawable.keyboard_mains);
		mB[27].setBackgroundResource(R.drawable.keyboard_mains);
		
	}
	
	/**
	 * Sets only the visible labels; the tags that addText appends are set separately. The "12#"
	 * tag on mNum is overwritten by changeSmallTags, which must follow so that onClick finds
	 * "num".
	 */
	private void changeSmallLetters() {
		mBChange.setVisibility(View.VISIBLE);
		for (int i = 0; i < sL.length; i++) {
			mB[i].setText(sL[i]);
		}
		mNum.setTag("12#");

	}

	private void changeSmallTags() {
		for (int i = 0; i < sL.length; i++) {
			mB[i].setTag(sL[i]);
			// Marks the current case as lower, so the next mBChange press switches to capitals.
			mBChange.setTag("lower");
			mNum.setTag("num");
		}

	}

	/**
	 * Tags mBChange as upper, so the next press returns to lowercase.
	 */
	private void changeCapitalLetters() {
		mBChange.setVisibility(View.VISIBLE);
		for (int i = 0; i < cL.length; i++) {
			mB[i].setText(cL[i]);
		}
		mBChange.setTag("upper");
		mNum.setText("12#");
	}

	private void changeCapitalTags() {
		for (int i = 0; i < cL.length; i++) {
			mB[i].setTag(cL[i]);
			mNum.setTag("num");
		}
	}

	/**
	 * When true, the custom keys and edit's touch, focus and click handlers all point to this
	 * activity, and the system keyboard is hidden. When false, edit's handlers are removed and the
	 * custom keyboard is hidden, so edit falls back to its standard touch handling.
	 */
	public void enableSpanishKeyboard() {
		if (flagEnFl) {
			edit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE );
			hideDefaultKeyboard();
			try {
				for (int i = 0; i < mB.length; i++) {
					// A view holds one click listener, so re-registering replaces the earlier one.
					// mBack also keeps its repeat touch listener.
					mB[i].setOnClickListener(this);
				}
				mBSpace.setOnClickListener(this);
				mBdone.setOnClickListener(this);
				mBack.setOnClickListener(this);
				mBChange.setOnClickListener(this);
				mNum.setOnClickListener(this);
				edit.setOnTouchListener(this);
				edit.setOnFocusChangeListener(this);
				edit.setOnClickListener(this);
			} catch (Exception e) {

				e.printStackTrace();
			}
		} else {
			edit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_MULTI_LINE );
			edit.setOnTouchListener(null);
			edit.setOnFocusChangeListener(null);
			edit.setOnClickListener(null);
			disableKeyboard();
		}
	}

	/**
	 * Keeps Key in step with the visibility of the two keyboard layouts; disableKeyboard does the
	 * reverse.
	 */
	private void enableKeyboard() {
		Key = 1;
		mLayout.setVisibility(View.VISIBLE);
		mKLayout.setVisibility(View.VISIBLE);
	}

	public void disableKeyboard() {
		Key = 0;
		mLayout.setVisibility(View.GONE);
		mKLayout.setVisibility(View.GONE);
	}

	private void hideDefaultKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		// Every handled click vibrates for 100 ms.
		vibe.vibrate(100);
		if ((v == mBChange)) {
			// The case key toggles on its own tag: "lower" switches to capitals and sets the tag
			// to "upper", and "upper" switches back.
			if (mBChange.getTag().equals(mUpper)) {
				changeSmallLetters();
				changeSmallTags();
			} else if (mBChange.getTag().equals(mLower)) {
				changeCapitalLetters();
				changeCapitalTags();
			}
		} else if ((v == mBdone) || (v == mBack) || (v == mBChange)
				|| (v == mNum)) {

			if (v == mBdone) {
				disableKeyboard();
			}
			else if (v == mBack) {
				removeLastChar(v);
			} else if (v == mNum) {
				// "num" switches to numbers and symbols and hides the case key. "Abc" returns to
				// capitals, not lowercase, and changeCapitalTags restores the "num" tag.
				String nTag = (String) mNum.getTag();
				if (nTag.equals("num")) {
					changeSyNuLetters();
					changeSyNuTags();
					mBChange.setVisibility(View.INVISIBLE);
				}
				if (nTag.equals("Abc")) {
					changeCapitalLetters();
					changeCapitalTags();
				}
			}
		} else {
			// Any other view counts as a character key, and its tag is appended.
			isEdit = true;
			addText(v);
		}
	}

	/**
	 * Removes one UTF-16 unit from the end. Clearing and then appending leaves the cursor at the
	 * end of the text.
	 */
	private void removeLastChar(View v) {
		if (isEdit) {
			CharSequence cc = edit.getText();
			if ((cc != null) && (cc.length() > 0)) {
				edit.setText("");
				edit.append(cc.subSequence(0, cc.length() - 1));
			}
		}
	}

	/**
	 * Appends the key's tag at the end of the text, wherever the cursor is; a view with no tag
	 * adds nothing.
	 */
	private void addText(View v) {
		if (isEdit) {
			String b = (String) v.getTag();
			if (b != null) {
				edit.append(b);
			}
		}
	}

	/**
	 * Fills all 28 keys with digits and symbols, and relabels mNum "Abc" at a smaller size.
	 */
	private void changeSyNuLetters() {
		for (int i = 0; i < nS.length; i++) {
			mB[i].setText(nS[i]);
		}
		mNum.setText("Abc");
		mNum.setTextSize(15f);
	}

	private void changeSyNuTags() {
		for (int i = 0; i < nS.length; i++) {
			mB[i].setTag(nS[i]);
		}
		mNum.setTag("Abc");
		mNum.setTextSize(15f);
	}

	
	


	
	///////////////////////////////////////EDIT---CHOOSE Keyboard//////////////////////////////////
	
	public void chooseLanguage()
	{		
		
		// The position of each label is the "which" value passed to the click handler below.
		final CharSequence[] keyboards={"English Keyboard","Filipino na spanishkeyboard"};
		
		android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(SpanishFontText_Activity.this);
		alert.setTitle("Select Keyboard");
		
		int defaultValue;
		if(flagEnFl){
			defaultValue = 1;
		}
		else{
			defaultValue = 0;
		}
		
		// Index 0 turns flagEnFl off and index 1 turns it on, matching defaultValue above. The
		// list order in `keyboards` must stay in step. The choice is saved under the same key
		// Initializations reads, with true as the default.
		alert.setSingleChoiceItems(keyboards, defaultValue, new DialogInterface.OnClickListener() {
			
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(which == 0){
					flagEnFl = false;
				}
				else{
					flagEnFl = true;
				}
				// Applies the choice at once, then saves it; commit writes synchronously.
				enableSpanishKeyboard();
				
				settings.edit().putBoolean ("eng_filipino_flag", flagEnFl).commit();
				
				dialog.dismiss();
				
			}
		});
		
		alert.show();
	}

}
