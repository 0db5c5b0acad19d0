/*
 * Shows one specification record on screen and can email a picture of it. onCreate looks up the
 * record named by the "specification" extra and copies the Specification's declared fields into
 * mValues by reflection. It then appends inflated section layouts to mainDetailLayout: an empty or
 * missing WAOHeight selects the isolator sections, and any other value selects the cabinet
 * sections, with DownflowStyle choosing the zoned or uniform first section. Every builder reads
 * mValues, which is also passed to MoreDetailActivity and saved with the instance state under
 * "dictionary". The email menu item draws mainDetailLayout into a JPEG and hands it to an email
 * app through the file provider.
 */
package com.dalbetec.ceta.activities;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dalbetec.ceta.App;
import com.dalbetec.ceta.R;
import com.dalbetec.ceta.model.Specification;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;

public class DetailActivity extends BaseActivity {

	// UI fields
	TextView header;
	/**
	 * header shows the record id and message shows the full description; specTitle reuses
	 * message's text as the email subject.
	 */
	TextView message;
	
	// holds the key value pairs for this spec
	private HashMap<String,Object> mValues;
	// record id of the current spec
	private String mRecord;

	// closes this screen
	public void clickBack(View view){
		finish();
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Saved under the same "dictionary" key that clickDetails and onCreate use for their
		// extras. HashMap is Serializable, but its values are typed only as Object, so writing the
		// bundle depends on each stored field value being serializable too.
		savedInstanceState.putSerializable("dictionary", mValues);
		// Always call the superclass so it can save the view hierarchy state
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// This callback runs after onCreate, so it replaces the map onCreate has just rebuilt with
		// the saved one. The sections already on screen were built from the rebuilt map, not the
		// restored one.
		super.onRestoreInstanceState(savedInstanceState);
		// Restore state members from saved instance
		mValues = (HashMap<String,Object>) savedInstanceState.getSerializable("dictionary");
	}
	
	/**
	 * Segues to the More Detail Activity with the current set of values
	 * 
	 * @param view
	 */
	public void clickDetails(View view) {
		// MoreDetailActivity gets the same map under "dictionary". If onCreate returned early
		// because there were no extras or no spec, this extra is null.
		Intent intent = new Intent(this, MoreDetailActivity.class);
		intent.putExtra("dictionary", this.mValues);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// findItem below relies on the superclass having filled the menu; if the email item is not
		// in it, findItem returns null and setVisible throws.
		super.onCreateOptionsMenu(menu);
		
		// show the email menu item here
		menu.findItem(R.id.menu_email_spec).setVisible(true);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Only the email item is handled here; every other id goes to the base class, which may
		// handle it or return false.
		if (id == R.id.menu_email_spec) {
			composeEmail();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Renders the screen to a file first and returns quietly if that fails, so a failed write
	 * leads to no email rather than an empty attachment.
	 */
	public void composeEmail() {
		// render the spec to an image
		// email the image with intent

		File image = specToImage();
		if (image == null) return;

		// SENDTO with a bare mailto: URI limits the chooser to email apps. EXTRA_STREAM attaches
		// the rendered image, through this app's file provider, which lets the email app read it.
		Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", image);
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, specTitle());
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		// FLAG_GRANT_READ_URI_PERMISSION covers the intent's data and clip data URIs, not extras.
		// The data here is only the mailto: URI, so the attachment URI is repeated as clip data so
		// that the grant reaches it.
		intent.setClipData(ClipData.newRawUri("", uri));
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		// only start if an app can handle the intent
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
		}
	}
	
	/**
	 * Generates the title of the email from the description text.
	 * @return Title used for the email header
	 */
	String specTitle() {
		// The subject is whatever onCreate wrote into message, which is the full description from
		// the database. If onCreate returned early, it is the layout's own text for that view.
		return message.getText().toString();
	}
	
	/**
	 * Converts the current spec to an image.
	 * @return The image generated from the current spec, or null when it could not be written.
	 */
	File specToImage() {
		// get views, create bitmap to fit the size of the main spec area, render the detail screen to
		// the bitmap
		View v = findViewById(R.id.mainDetailLayout);
		// The bitmap takes the view's laid-out size, and createBitmap throws if the width or
		// height is zero. At 4 bytes per pixel, a 1080 by 3000 layout needs about 13 MB.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		// Drawing the LinearLayout also draws every section that onCreate appended, so the image
		// matches what the builders put on screen.
		v.draw(c);

		// get the app's external pictures directory
		File outputdir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// The name is fixed, so each email overwrites the image written for the previous one.
		File image = new File(outputdir, "ceta_specification" + ".jpg");

		try {
			FileOutputStream out = new FileOutputStream(image);
			// Quality 80 on a 0 to 100 scale trades file size against sharpness.
			b.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			// Any failure while opening, writing or closing the file returns null, which
			// composeEmail treats as nothing to send.
			e.printStackTrace();
			return null;
		}

		return image;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_detail);
		
		// grab UI
		header = (TextView)this.findViewById(R.id.header);
		message = (TextView)this.findViewById(R.id.message);
		
		// retrieve bundle extras, assuming we have one. otherwise return
		Bundle extras = this.getIntent().getExtras();
		// With no extras, mValues stays null and only the bare layout is shown. clickDetails then
		// passes a null map.
		if (extras == null) {
			return;
		}

		// getString returns null when the "specification" key is absent.
		final String record = extras.getString("specification");
		
		// we should always have a record, but just in case..
		Specification spec = App.mSpecsDb.getSpecification(record);
		
		if(spec == null){
			// nothing to display
			return;
		}

		// save the record #
		// and display record in UI
		mRecord = spec.RecordID;
		// mRecord and the header both take the id from the loaded spec rather than the extra that
		// was passed in.
		header.setText(spec.RecordID);
		// The description is built by the database helper from the record id together with the
		// start and end of the serial number range.
		message.setText(App.mSpecsDb.getFullDescription(spec.RecordID, spec.SerialNoStart, spec.SerialNoEnd));

		/*  Build the set of values used to populate the spec screen    */
		
		// use reflection to access the specification object's fields
		Field[] slots = spec.getClass().getDeclaredFields();
		
		mValues = new HashMap<String,Object>();
		
		// build hash map of key/values
		for(Field f : slots){
			// A field that reflection refuses to read is left out of the map, and the builders
			// then show their default text for that key.
			try{
				// uses reflection here to access the object fields
				mValues.put(f.getName(), f.get(spec));
			}catch(IllegalArgumentException |IllegalAccessException  e){}
		}
		
		// getIntent returns this activity's own intent, so later reads of the "dictionary" extra
		// in this activity see the map built here.
		getIntent().putExtra("dictionary", mValues);
		
		// read sash height
		String sashHeight = App.valueOrDefault(mValues, "WAOHeight", "");
		
		
		// This is the same view that specToImage draws, so every section added below ends up in
		// the emailed image.
		LinearLayout layout = (LinearLayout)findViewById(R.id.mainDetailLayout);
		
		//Overview
		buildOverview(sashHeight, layout);
		
		
		// no sash height means it's an isolator
		if(sashHeight == null || sashHeight.length() <= 0 ){
			
			// Sections are added as children in call order, so the order of these calls is the
			// order they appear in, below the overview.
			buildMainIsolatorDownflow(layout);
			buildPassthroughIsolatorDownflow(layout);
			buildIsolatorExhaust(layout);
			buildIsolatorParticle(layout);
			buildIsolatorAlarm(layout);
			buildIsolatorCertification(layout);
		
			// Returning here keeps the cabinet sections from also being appended to an isolator's
			// screen.
			return;
		}
		
		// we have a sash height, it's a cabinet
		// check for zoned or uniform
	
		if(App.valueOrDefault(mValues, "DownflowStyle", "").equalsIgnoreCase("zoned")){
			// zoned
			buildZonedSpecOne(layout);
		}else{
			// uniform
			buildCabinetSpecOne(layout);
		}
		
		// Example: WAOHeight "10" and DownflowStyle "Zoned" give overview, zoned spec one, spec
		// two, constricted, exhaust and dim, in that order. The style check ignores case, and any
		// value other than zoned gives the uniform section.
		buildCabinetSpecTwo(layout);
		
		buildCabinetConstricted(layout);
		buildCabinetExhaust(layout);
		buildCabinetDim(layout);
	}

    /*  START: POPULATE "ISOLATOR" SECTIONS    */
	
	private void buildMainIsolatorDownflow(LinearLayout layout){
		// add the section to the main layout
		LinearLayout detailLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.detail_isolator_downflow, null);
		// Inflating with a null parent means the root's XML layout attributes are not applied;
		// addView gives the section the LinearLayout's default layout params instead.
		layout.addView(detailLayout);
		
		// populate section
		((TextView)detailLayout.findViewById(R.id.downflowMethod)).setText(App.valueOrDefault(mValues, "DownflowMethod", ""));
		
		// valueOrDefault gives "" when the key is missing, and the empty check then blanks the
		// sentence instead of showing "Take a total of  readings".
		String readsTotal = App.valueOrDefault(mValues, "IsolatorDnFlowReadsTotal", "");
		
		((TextView)detailLayout.findViewById(R.id.isolatorDnFlowReadsTotal)).setText(readsTotal.isEmpty() ? "" : "Take a total of "+readsTotal+" readings");
		
		((TextView)detailLayout.findViewById(R.id.downflowMin)).setText(App.floatStringFromObject(mValues, "DownflowMin", 2));
		((TextView)detailLayout.findViewById(R.id.downflowMax)).setText(App.floatStringFromObject(mValues, "DownflowMax", 2));
		((TextView)detailLayout.findViewById(R.id.isolatorDnFlowSpaceX)).setText(App.floatStringFromObject(mValues, "IsolatorDnFlowSpaceX", 2));
		((TextView)detailLayout.findViewById(R.id.isolatorDnFlowSpaceY)).setText(App.floatStringFromObject(mValues, "IsolatorDnFlowSpaceY", 2));
		
		// The unit is appended to whatever the two-decimal formatter returns, so " cubic feet" is
		// shown even when the volume is missing.
		String chamberVolumeStr = App.floatStringFromObject(mValues, "IsolatorChamberVolume", 2)+" cubic feet";
		
		((TextView)detailLayout.findViewById(R.id.isolatorChamberVolume)).setText(chamberVolumeStr);
		
	}

	private void buildPassthroughIsolatorDownflow(LinearLayout layout){
		// add the section to the main layout
		LinearLayout detailLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.detail_isolator_passthrough, null);
		layout.addView(detailLayout);
		
		// populate section
		((TextView)detailLayout.findViewById(R.id.isolatorPassthruDownflowMethod)).setText(App.valueOrDefault(mValues, "IsolatorPassthruDownflowMethod", ""));
		// Mirrors the main downflow section but reads the Passthru keys into the passthrough
		// layout's views.
		String isolatorPassthruDnFlowReadsTotal = App.valueOrDefault(mValues, "IsolatorPassthruDnFlowReadsTotal", "");
		
		((TextView)detailLayout.findViewById(R.id.isolatorPassthruDnFlowReadsTotal)).setText(isolatorPassthruDnFlowReadsTotal.isEmpty() ? "" : "Take a total of "+isolatorPassthruDnFlowReadsTotal+" readings");
														 
		
		((TextView)detailLayout.findViewById(R.id.isolatorPassthruDnFlowMin)).setText(App.floatStringFromObject(mValues, "IsolatorPassthruDnFlowMin", 2));
		((TextView)detailLayout.findViewById(R.id.isolatorPassthruDnFlowMax)).setText(App.floatStringFromObject(mValues, "IsolatorPassthruDnFlowMax", 2));
		((TextView)detailLayout.findViewById(R.id.isolatorPassthruDnFlowSpaceX)).setText(App.floatStringFromObject(mValues, "IsolatorPassthruDnFlowSpaceX", 2));
		((TextView)detailLayout.findViewById(R.id.isolatorPassthruDnFlowSpaceY)).setText(App.floatStringFromObject(mValues, "IsolatorPassthruDnFlowSpaceY", 2));
		String chamberVolumeStr = App.floatStringFromObject(mValues, "IsolatorPassthruVolume", 2)+" cubic feet";
		
		((TextView)detailLayout.findViewById(R.id.isolatorPassthruVolume)).setText(chamberVolumeStr);
		
	}
	
	private void buildIsolatorExhaust(LinearLayout layout){
		// add the section to the main layout
		LinearLayout detailLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.detail_isolator_exhaust, null);
		layout.addView(detailLayout);
		
		((TextView)detailLayout.findViewById(R.id.thimble)).setText(App.valueOrDefault(mValues, "Thimble", "None"));
	}
	
	private void buildIsolatorParticle(LinearLayout layout){
		// add the section to the main layout
		LinearLayout detailLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.detail_isolator_particle, null);
		layout.addView(detailLayout);
		
		((TextView)detailLayout.findViewById(R.id.isolatorParticleCountLocations)).setText(App.valueOrDefault(mValues, "IsolatorParticleCountLocations", "None"));
		((TextView)detailLayout.findViewById(R.id.isolatorParticleCountDescription)).setText(App.valueOrDefault(mValues, "IsolatorParticleCountDescription", "None"));
		((TextView)detailLayout.findViewById(R.id.isolatorPassthruParticleCountLocations)).setText(App.valueOrDefault(mValues, "IsolatorPassthruParticleCountLocations", "None"));
		((TextView)detailLayout.findViewById(R.id.isolatorPassthruParticleCountDescription)).setText(App.valueOrDefault(mValues, "IsolatorPassthruParticleCountDescription", "None"));
	}
	
	private void buildIsolatorAlarm(LinearLayout layout){
		// add the section to the main layout
		LinearLayout detailLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.detail_isolator_alarm, null);
		layout.addView(detailLayout);
		// Chamber pressure is shown as raw text with a "None" default, so a missing value reads
		// None " wg. The two pressures below it go through two-decimal formatting instead.
		String isolatorChamberPressure = App.valueOrDefault(mValues, "IsolatorChamberPressure", "None")+" \" wg";
		
		((TextView)detailLayout.findViewById(R.id.isolatorChamberPressure)).setText(isolatorChamberPressure);
		String isolatorPressureDiff = App.floatStringFromObject(mValues, "IsolatorPressureDiff", 2)+" \" wg";
		
		((TextView)detailLayout.findViewById(R.id.isolatorPressureDiff)).setText(isolatorPressureDiff);
		String isolatorPassthruPressure = App.floatStringFromObject(mValues, "IsolatorPassthruPressure", 2)+" \" wg";
		
		((TextView)detailLayout.findViewById(R.id.isolatorPassthruPressure)).setText(isolatorPassthruPressure);
		((TextView)detailLayout.findViewById(R.id.isolatorAlarmLo)).setText(App.floatStringFromObject(mValues, "IsolatorAlarmLo", 2));
		((TextView)detailLayout.findViewById(R.id.isolatorAlarmHi)).setText(App.floatStringFromObject(mValues, "IsolatorAlarmHi", 2));
		((TextView)detailLayout.findViewById(R.id.isolatorPressurealarmcomments)).setText(App.valueOrDefault(mValues, "IsolatorPressurealarmcomments", "None"));
	}
	
	private void buildIsolatorCertification(LinearLayout layout){
		// add the section to the main layout
		LinearLayout detailLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.detail_isolator_certification, null);
		layout.addView(detailLayout);
		
		((TextView)detailLayout.findViewById(R.id.isolatorAuxBlowerNeededYes_No)).setText(App.valueOrDefault(mValues, "IsolatorAuxBlowerNeededYes_No", "N/A"));
		((TextView)detailLayout.findViewById(R.id.testPlatesRequired)).setText(App.valueOrDefault(mValues, "IsolatorTestPlateNeededYes_No", "N/A"));
		((TextView)detailLayout.findViewById(R.id.isolatorParticleCountHardware)).setText(App.valueOrDefault(mValues, "IsolatorParticleCountHardware", "N/A"));
		((TextView)detailLayout.findViewById(R.id.isolatorMiscToolsForCert)).setText(App.valueOrDefault(mValues, "IsolatorMiscToolsForCert", "N/A"));

	}
    /*  END: POPULATE "ISOLATOR" SECTIONS    */
	
	/*  START: POPULATE "CABINET" SECTIONS    */
	private void buildCabinetExhaust(LinearLayout layout){
		// add the exhaust section to the main layout
		LinearLayout detailLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.detail_cabinet_filter_exhaust, null);
		// The section is inflated before the check but only added when the map exists. On the path
		// from onCreate the map is always assigned before any builder runs.
		if(mValues != null){
			layout.addView(detailLayout);
			
			((TextView)detailLayout.findViewById(R.id.inflowMin)).setText(App.floatStringFromObject(mValues, "InflowMin", 2));
			((TextView)detailLayout.findViewById(R.id.inflowMax)).setText(App.floatStringFromObject(mValues, "InflowMax", 2));
			((TextView)detailLayout.findViewById(R.id.exhaustVelMin)).setText(App.floatStringFromObject(mValues, "ExhaustVelMin", 2));
			((TextView)detailLayout.findViewById(R.id.exhaustVelMax)).setText(App.floatStringFromObject(mValues, "ExhaustVelMax", 2));
			((TextView)detailLayout.findViewById(R.id.exhuastWide)).setText(App.floatStringFromObject(mValues, "ExhaustWide", 2));
			((TextView)detailLayout.findViewById(R.id.exhaustDeep)).setText(App.floatStringFromObject(mValues, "ExhaustDeep", 2));
			((TextView)detailLayout.findViewById(R.id.exhaustArea)).setText(App.floatStringFromObject(mValues, "ExhaustArea", 2));
			((TextView)detailLayout.findViewById(R.id.waoWidth)).setText(App.floatStringFromObject(mValues, "WAOWidth", 2));
			((TextView)detailLayout.findViewById(R.id.waoHeight)).setText(App.floatStringFromObject(mValues, "WAOHeight", 2));
			((TextView)detailLayout.findViewById(R.id.waoArea)).setText(App.floatStringFromObject(mValues, "WAOArea", 2));
			((TextView)detailLayout.findViewById(R.id.comments)).setText(App.valueOrDefault(mValues, "Secondary_comments", "")); 
		}
	}
	
			
	private void buildOverview(String sashHeight, LinearLayout layout){
		if(mValues != null){
			LinearLayout detailLayout;
			
			// This is the same empty-height test onCreate uses, so the overview layout always
			// matches the branch chosen there. Only the cabinet layout has a sashHeight view to
			// fill.
			if(sashHeight == null || sashHeight.length() <= 0 ){
				detailLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.detail_isolator, null);
			}else{
				detailLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.detail_cabinet, null);
				((TextView)detailLayout.findViewById(R.id.sashHeight)).setText(sashHeight);
			}
			layout.addView(detailLayout);
			
			((TextView)detailLayout.findViewById(R.id.manufacturer)).setText(App.valueOrDefault(mValues, "Manufacturer", "N/A"));
			((TextView)detailLayout.findViewById(R.id.model)).setText(App.valueOrDefault(mValues, "Model", "N/A"));
			((TextView)detailLayout.findViewById(R.id.description)).setText(App.valueOrDefault(mValues, "CabinetDescription", "N/A"));
			((TextView)detailLayout.findViewById(R.id.cabinetClass)).setText(App.valueOrDefault(mValues, "CabinetClass", "N/A"));
			((TextView)detailLayout.findViewById(R.id.cabinetType)).setText(App.valueOrDefault(mValues, "CabinetType", "N/A"));
			((TextView)detailLayout.findViewById(R.id.serialNumberStart)).setText(App.valueOrDefault(mValues, "SerialNoStart", "N/A"));
			((TextView)detailLayout.findViewById(R.id.serialNumberEnd)).setText(App.valueOrDefault(mValues, "SerialNoEnd", "N/A")); 
			((TextView)detailLayout.findViewById(R.id.additionalInformation)).setText(App.valueOrDefault(mValues, "Comments", "N/A")); 
		}
	}
	
	
	private void buildZonedSpecOne(LinearLayout layout){
		if(mValues != null){
			LinearLayout detailLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.detail_cabinet_zoned_spec1, null);
			layout.addView(detailLayout);
			
			((TextView)detailLayout.findViewById(R.id.zoneDescription)).setText( App.valueOrDefault(mValues, "ZoneDescription", "") );
			((TextView)detailLayout.findViewById(R.id.downflowZ1VelMin)).setText( App.valueOrDefault(mValues, "DownflowZ1VelMin", "0") );
			((TextView)detailLayout.findViewById(R.id.downflowZ1VelMax)).setText( App.valueOrDefault(mValues, "DownflowZ1VelMax", "0") );
			((TextView)detailLayout.findViewById(R.id.downflowZ2VelMin)).setText( App.valueOrDefault(mValues, "DownflowZ2VelMin", "0") );
			((TextView)detailLayout.findViewById(R.id.downflowZ2VelMax)).setText( App.valueOrDefault(mValues, "DownflowZ2VelMax", "0") );
			((TextView)detailLayout.findViewById(R.id.downflowZ3VelMin)).setText( App.valueOrDefault(mValues, "DownflowZ3VelMin", "0") );
			((TextView)detailLayout.findViewById(R.id.downflowZ3VelMax)).setText( App.valueOrDefault(mValues, "DownflowZ3VelMax", "0") );
			((TextView)detailLayout.findViewById(R.id.downflowZ4VelMin)).setText( App.valueOrDefault(mValues, "DownflowZ4VelMin", "0") );
			((TextView)detailLayout.findViewById(R.id.downflowZ4VelMax)).setText( App.valueOrDefault(mValues, "DownflowZ4VelMax", "0") );
			((TextView)detailLayout.findViewById(R.id.downflowCFMmin)).setText( App.intStringFromObject(mValues, "DownflowCFMmin") );
			((TextView)detailLayout.findViewById(R.id.downflowCFMmax)).setText( App.intStringFromObject(mValues, "DownflowCFMmax") );
		}
	}

	private void buildCabinetSpecOne(LinearLayout layout){
		
		if(mValues != null){
			LinearLayout detailLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.detail_cabinet_uniform_spec1, null);
			layout.addView(detailLayout);
			
			((TextView)detailLayout.findViewById(R.id.downflowMethod)).setText( App.valueOrDefault(mValues, "DownflowMethod", "") );
			((TextView)detailLayout.findViewById(R.id.downflowMin)).setText( App.valueOrDefault(mValues, "DownflowMin", "0") );
			((TextView)detailLayout.findViewById(R.id.downflowMax)).setText( App.valueOrDefault(mValues, "DownflowMax", "0") );
			((TextView)detailLayout.findViewById(R.id.downflowVariation)).setText( App.valueOrDefault(mValues, "DownflowVariation", "0") );
			((TextView)detailLayout.findViewById(R.id.downflowCFMmin)).setText( App.intStringFromObject(mValues, "DownflowCFMmin") );
			((TextView)detailLayout.findViewById(R.id.downflowCFMmax)).setText( App.intStringFromObject(mValues, "DownflowCFMmax") );
			
		}
	}

	private void buildCabinetSpecTwo(LinearLayout layout){
		if(mValues != null){
			LinearLayout detailLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.detail_cabinet_uniform_spec2, null);
			layout.addView(detailLayout);
			
			((TextView)detailLayout.findViewById(R.id.downflowReadText)).setText( App.valueOrDefault(mValues, "DownflowReadText", "") );
			((TextView)detailLayout.findViewById(R.id.downflowWide)).setText( App.floatStringFromObject(mValues, "DownflowWide", 2) );
			((TextView)detailLayout.findViewById(R.id.downflowDeep)).setText( App.floatStringFromObject(mValues, "DownflowDeep", 2) );
			((TextView)detailLayout.findViewById(R.id.downflowArea)).setText( App.floatStringFromObject(mValues, "DownflowArea", 2) );
			((TextView)detailLayout.findViewById(R.id.downflowMarginX)).setText( App.floatStringFromObject(mValues, "DownflowMarginX", 2) );
			((TextView)detailLayout.findViewById(R.id.downflowMarginY)).setText( App.floatStringFromObject(mValues, "DownflowMarginY", 2) );
			((TextView)detailLayout.findViewById(R.id.downflowGridXCalcd)).setText( App.floatStringFromObject(mValues, "DownflowGridXCalcd", 2) );
			((TextView)detailLayout.findViewById(R.id.downflowGridYCalcd)).setText( App.floatStringFromObject(mValues, "DownflowGridYCalcd", 2) );
		}
	}
    /*  END: POPULATE "CABINET" SECTIONS   */
	
	private void buildCabinetConstricted(LinearLayout layout){
		if(mValues != null){
			LinearLayout detailLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.detail_cabinet_filter_constricted, null);
			layout.addView(detailLayout);
			
			((TextView)detailLayout.findViewById(R.id.inflowMin)).setText(App.floatStringFromObject(mValues, "InflowMin", 2));
			((TextView)detailLayout.findViewById(R.id.inflowMax)).setText(App.floatStringFromObject(mValues, "InflowMax", 2));
			((TextView)detailLayout.findViewById(R.id.restrictedHt)).setText(App.valueOrDefault(mValues, "RestrictedHt", "0.00"));
			((TextView)detailLayout.findViewById(R.id.restrictedMargin)).setText(App.valueOrDefault(mValues, "RestrictedMargin", "0.00"));
			((TextView)detailLayout.findViewById(R.id.restrictedGridWide)).setText(App.valueOrDefault(mValues, "RestrictedGridwide", "0.00"));
			((TextView)detailLayout.findViewById(R.id.restrictedKFactor)).setText(App.valueOrDefault(mValues, "RestrictedKFactor", "0.00"));
			((TextView)detailLayout.findViewById(R.id.restricedInflowFpmAdd)).setText(App.valueOrDefault(mValues, "RestrictedInflowFPMAdd", "0.00"));
			((TextView)detailLayout.findViewById(R.id.comments)).setText(App.valueOrDefault(mValues, "PrimaryComments", "")); 

		}
	}
	
	/*  START: POPULATE "INFLOW" SECTION    */
	private void buildCabinetDim(LinearLayout layout){
		if(mValues != null){
			
			Float inflowMin = App.floatFromObject(mValues, "InflowMin");
			
			Float inflowMax = App.floatFromObject(mValues, "InflowMax");
			
			Float waoArea = App.floatFromObject(mValues, "WAOArea");
			
			// Each product is the opening area times one inflow limit; for example, WAOArea 2.5
			// and InflowMin 100 give 250.00.
			Float waoAreaByFlowMin = waoArea * inflowMin;
			
			Float waoAreaByFlowMax = waoArea * inflowMax;
			
			
			LinearLayout detailLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.detail_cabinet_filter_dim, null);
			layout.addView(detailLayout);
			
			((TextView)detailLayout.findViewById(R.id.inflowSecondaryMin)).setText(App.valueOrDefault(mValues, "InflowSecondaryMin", "0.00"));
			((TextView)detailLayout.findViewById(R.id.inflowSecondaryMax)).setText(App.valueOrDefault(mValues, "InflowSecondaryMax", "0.00"));
			((TextView)detailLayout.findViewById(R.id.waoAreaByFlowMin)).setText(String.format("%.2f", waoAreaByFlowMin));
			((TextView)detailLayout.findViewById(R.id.waoAreaByFlowMax)).setText(String.format("%.2f", waoAreaByFlowMax));
			((TextView)detailLayout.findViewById(R.id.waoWidth)).setText(App.valueOrDefault(mValues, "WAOWidth", "0.00"));
			((TextView)detailLayout.findViewById(R.id.waoHeight)).setText(App.valueOrDefault(mValues, "WAOHeight", "0.00"));
			((TextView)detailLayout.findViewById(R.id.waoArea)).setText(String.format("%.2f", waoArea));
			((TextView)detailLayout.findViewById(R.id.comments)).setText(App.valueOrDefault(mValues, "Secondary_comments", "")); 

		}
	}
    /*  END: POPULATE "INFLOW" SECTION    */
}
