/*
 * Holds one cabinet specification record as public String fields, one per column of the specdata
 * table, and lets a caller fill any field by column name. SpecsDb reads this class's declared
 * fields to build its CREATE and INSERT statements. It calls setValue with each cursor column name
 * to copy a query row back into an instance, so a field's name is its column name. Every value is
 * kept as text, as it arrives from Cursor.getString and ParseObject.getString. Adding, removing or
 * renaming a field therefore changes the schema, but the tables are created only when the database
 * file does not yet exist.
 */
package com.dalbetec.ceta.model;

import java.lang.reflect.Field;

public class Specification {
    /**
     * Filled from the ObjectId column. SpecsDb leaves any field named objectid, in any case, out
     * of its column loops and writes this column first itself, so it appears once in the table.
     */
    public String ObjectId;
    /**
     * Used with SerialNoStart and SerialNoEnd to sort the specification list. In getDistinctValues
     * it also groups rows and builds each item's description.
     */
    public String RecordID;
    public String Re3cordNo;
    /**
     * When both this and SerialNoEnd equal "all", ignoring case, getFullDescription shows
     * "(Serial: All)" instead of the range, e.g. "R1 (Serial: All)" rather than "R1 (Serial: 100 -
     * 200)".
     */
    public String SerialNoStart;
    public String SerialNoEnd;

    /**
     * Matched by the second-level filter of getDistinctValues; it is also the first sort key of
     * the specification list.
     */
    public String Manufacturer;
    /**
     * Matched by the third-level filter of getDistinctValues, and the second sort key of the
     * specification list.
     */
    public String Model;
    public String ActiveModels;
    public String CabinetClass;
    public String CabinetDescription;
    /**
     * First-level filter in getDistinctValues. Rows whose value is empty or null never appear
     * there, because that query requires length(CabinetType) > 0, and length of NULL is NULL in
     * SQLite.
     */
    public String CabinetType;
    public String LinkDocument;
    public String Source;
    public String Comments;
    public String ChangeNotes;
    public String LastUpDate;
    public String CurrentRec;

    //Primary Section

    public String InflowMargin;
    public String InflowCorrection;
    public String InflowMin;
    public String InflowMax;
    public String InflowGrid;
    public String InflowPrimary;
    public String InflowCFM;
    public String ZoneDescription;
    public String NoOfZones;
    public String Zone1Loc;
    public String Zone1Text;
    public String Zone2Loc;
    public String Zone2Text;
    public String Zone3Loc;
    public String Zone3Text;
    public String Zone4Loc;
    public String Zone4Text;
    public String ZoneALLText;
    public String PrimaryComments;

    //secondary Section

    public String InflowSecondary;
    public String InflowCFMMin;
    public String InflowCFMMax;
    public String InflowSecondaryMin;
    public String InflowSecondaryMax;
    public String InflowCFMMinSecondary;
    public String InflowCFMMaxSecondary;
    public String SecondaryDim;
    public String SecondaryRestricted;
    public String UseSecondaryAlternateText;
    public String SecondaryAlternateMethodText;
    public String SecondaryExhaust;

    public String SecondaryCfmMin;
    public String SecondaryCfmMax;
    public String Secondary_comments;

    // Downflow section

    public String DownflowCFMmin;
    public String DownflowCFMmax;
    public String HEPAFilterComments;
    public String DownflowReadText;
    public String DownflowZ1VelMin;
    public String DownflowZ1VelMax;
    public String DownflowZ2VelMin;
    public String DownflowZ2VelMax;
    public String DownflowZ3VelMin;
    public String DownflowZ3VelMax;
    public String DownflowZ4VelMin;
    public String DownflowZ4VelMax;
    public String ConcurrentBalancepressure;
    public String ConcurrentBalanceTEXT;
    public String ConcurrentBalanceCFM;
    public String DownflowArea;
    public String DownflowMax;
    public String DownflowMin;
    public String DownflowGridX;
    public String DownflowGridY;
    public String DownflowGridXCalcd;
    public String DownflowGridYCalcd;
    public String DownflowVariation;
    public String DownflowReadDeep;
    public String DownflowReadWide1;
    public String DownflowStyle;
    public String DownflowMethod;
    public String DownflowMarginX;
    public String DownflowMarginY;
    public String DownflowWide;
    public String DownflowDeep;

    //Supply Filter

    public String SupplyFilterDesc;
    public String SupplyFilterHeight;
    public String SupplyFilterWidth;
    public String SupplyFilterDepth;
    public String SupplyFilterPartNo;
    public String SupplyFilterRatedFlow;
    public String SupplyFilterRatedDP;

    //Restricted

    public String RestrictedInflowFPMAdd;
    public String RestrictedMargin;
    public String RestrictedKFactor;
    public String RestrictedHt;
    public String RestrictedGridwide;
    public String RestrictedGridHigh;

    //exhaust

    public String ExhaustVelMax;
    public String ExhaustVelMin;
    public String ExhaustflowReadDeep;
    public String ExhaustWide;
    public String EaxhaustDeepActive;
    public String ExhaustflowReadSecondary;
    public String ExhaustVelMaxSecondary;
    public String ExhaustVelMinSecondary;
    public String EaxhaustWideActive;
    public String ExhaustGridX;
    public String ExhaustGridY;
    public String ExhaustMarginX;
    public String ExhaustMarginY;
    public String WAOArea;
    public String WAOWidth;
    /**
     * Fourth-level filter in getDistinctValues, compared as text against the selected value.
     */
    public String WAOHeight;
    public String ExhaustReportText;
    public String WAOAreaConstricted;
    public String WAOConstrictedratio;
    public String ExhaustReadWide1;
    public String ExhaustDeep;
    public String ExhaustArea;

    //exhaust filter = primary exhaust

    public String ExhaustFilterDesc;
    public String ExhaustFilterHeight;
    public String ExhaustFilterWidth;
    public String ExhaustFilterDepth;
    public String ExhaustFilterPartNo;
    public String ExhaustFilterRatedFlow;
    public String ExhaustFilterRatedDP;

    //Untraviolet Light
    public String SCR;
    public String UVLamp;
    public String UVBallast;
    public String FLLamp;
    public String FlBallast;
    
    public String TotalAmps;
    public String CabinetVolume;
    public String CabinetWeight;
    public String CabinetHeight;
    public String CabinetDepth;
    public String CabinetWidth;
    public String Blower;
    public String Motor;
    public String Capacitor;
    public String Prefilter;
    public String PartsComments;

    // Isolator Section

    public String ISOLATORParticleCountText;

    public String IsolatorDnFlowSpaceY;
    public String UniHoodParticleCountClass;
    public String UniHoodParticleCountGrid;
    public String IsolatorDnFlowSpaceX;
    public String IsolatorDnFlowReadsTotal;
    public String IsolatorAlarmHi;
    public String IsolatorAlarmLo;
    public String IsolatorPressureDiff;
    public String IsolatorChamberVolume;
    public String IsolatorChamberPressure;
    public String IsolatorRecirc_or_TotalExhaust;
    public String IsolatorExhaustVolumeHardDuct;
    public String IsolatorExhaustPressureHardDuct;
    public String IsolatorTestPlateNeededYes_No;
    public String IsolatorMiscToolsForCert;
    //Passthru
    public String IsolatorAuxBlowerNeededYes_No; 
    public String IsolatorPassthruPressure;
    public String IsolatorPassthruDownflowMethod;
    public String IsolatorPassthruVolume;
    public String IsolatorPassthruDnFlowReadsTotal;
    public String IsolatorPassthruDnFlowSpaceX;
    public String IsolatorPassthruDnFlowSpaceY;
    public String IsolatorPassthruHEPAModel;
    public String IsolatorPassthruDnFlowMin;
    public String IsolatorPassthruHEPAWide;
    public String IsolatorPassthruHEPAHigh;
    public String IsolatorPassthruHEPADesc;
    public String IsolatorPassthruDnFlowMax;
    public String IsolatorPassthruHEPADeep;
    public String IsolatorPassthruHEPAPressure;
    public String IsolatorPassthruHEPAFlow;
    //Particle Count
    public String IsolatorParticleCountSampleperLocation;
    public String IsolatorParticleCountDescription;
    public String IsolatorParticleCountLocations;
    public String IsolatorParticleCountHardware;
    public String IsolatorParticlecountcomments;
    public String IsolatorPassthruParticleCountDescription;
    public String IsolatorPassthruParticleCountLocations;
    public String IsolatorPassthruParticleCountqtyperloc;
    public String IsolatorPressurealarmcomments;
    public String UniHoodWorkSurfaceWidth;
    public String UnidirectionMinCounts;
    public String UniHoodWorkSurfaceLength;
    public String IsolatorExhaustVolumeThimble;
    public String IsolatorExhaustPressureThimble;
    public String UniWorkSurfaceArea;
    public String gnTotalRecordCount; 
    public String gdLastRunDate;

    public String CreatedDate;
    
	/**
     * Set the specification field referenced by fieldName with the value.
     * @param _row specification whose field is set
     * @param fieldName field to be set
     * @param _value value to use
     */
    public void setValue(Specification _row, String fieldName, Object _value) {
        
        try {
            // getField finds public fields only, by exact and case-sensitive name. A column name
            // that differs from the field, even only in case, throws NoSuchFieldException; the
            // stack trace is printed and the row keeps its old value.
            Field f = Specification.class.getField(fieldName);
            
            if (f != null) {
                // Sets the field on _row, which need not be this object. A value that is neither a
                // String nor null makes set throw IllegalArgumentException, which is not caught
                // here and reaches the caller.
                f.set(_row, _value);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } 
        
    }
}
