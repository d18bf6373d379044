/*
 * Connects the NotifyRealm model to a Realm table. Each realmGet$/realmSet$ accessor reads or
 * writes one column of the row this proxy is bound to, using column indices that
 * NotifyRealmColumnInfo looks up by name in the open schema. Static helpers describe the expected
 * 19-column schema and bring data in from JSON objects and streams, by copying unmanaged instances
 * into new rows, or by bulk inserts that write straight to the native table. createDetachedCopy
 * turns managed rows back into plain instances. realm$injectObjectContext must fill proxyState
 * before anything else runs, and the setters behave differently while construction is still under
 * way.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.garvimex.logger_android.model.Realm.NotifyRealm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed counterpart of NotifyRealm: an instance is bound to one table row through proxyState,
 * and every accessor from NotifyRealmRealmProxyInterface is routed to that row instead of to Java
 * fields.
 */
public class NotifyRealmRealmProxy extends NotifyRealm
    implements RealmObjectProxy, NotifyRealmRealmProxyInterface {

    /**
     * Maps each of the 19 NotifyRealm properties to its column index in the schema the Realm was
     * opened with; the accessors and the bulk insert methods read these indices rather than
     * relying on declaration order.
     */
    static final class NotifyRealmColumnInfo extends ColumnInfo {
        /**
         * Column index for "type"; this and the other 18 index fields are set by addColumnDetails
         * in the schema constructor, and afterwards changed only by copy(ColumnInfo, ColumnInfo).
         */
        long typeIndex;
        long h1Index;
        long h2Index;
        long l1Index;
        long l2Index;
        long phone1Index;
        long phone2Index;
        long phone3Index;
        long mail1Index;
        long mail2Index;
        long objNameIndex;
        long ch1Index;
        long ch2Index;
        long smsIndex;
        long emailIndex;
        long periodicIndex;
        long soundIndex;
        long gpsIndex;
        long ownPeriodIndex;

        /**
         * Looks up every index by property name in the "NotifyRealm" object schema; the names
         * here, in FIELD_NAMES and in createExpectedObjectSchemaInfo are the same 19 strings and
         * have to stay that way.
         */
        NotifyRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // 19 equals the number of addColumnDetails calls below; adding or removing a property
            // means changing this count together with the index fields, FIELD_NAMES, the schema
            // builder and both copy methods.
            super(19);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NotifyRealm");
            this.typeIndex = addColumnDetails("type", objectSchemaInfo);
            this.h1Index = addColumnDetails("h1", objectSchemaInfo);
            this.h2Index = addColumnDetails("h2", objectSchemaInfo);
            this.l1Index = addColumnDetails("l1", objectSchemaInfo);
            this.l2Index = addColumnDetails("l2", objectSchemaInfo);
            this.phone1Index = addColumnDetails("phone1", objectSchemaInfo);
            this.phone2Index = addColumnDetails("phone2", objectSchemaInfo);
            this.phone3Index = addColumnDetails("phone3", objectSchemaInfo);
            this.mail1Index = addColumnDetails("mail1", objectSchemaInfo);
            this.mail2Index = addColumnDetails("mail2", objectSchemaInfo);
            this.objNameIndex = addColumnDetails("objName", objectSchemaInfo);
            this.ch1Index = addColumnDetails("ch1", objectSchemaInfo);
            this.ch2Index = addColumnDetails("ch2", objectSchemaInfo);
            this.smsIndex = addColumnDetails("sms", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", objectSchemaInfo);
            this.periodicIndex = addColumnDetails("periodic", objectSchemaInfo);
            this.soundIndex = addColumnDetails("sound", objectSchemaInfo);
            this.gpsIndex = addColumnDetails("gps", objectSchemaInfo);
            this.ownPeriodIndex = addColumnDetails("ownPeriod", objectSchemaInfo);
        }

        /**
         * Creates an instance with the requested mutability from src, then copies all 19 indices
         * so the new instance finds columns exactly as src does.
         */
        NotifyRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new NotifyRealmColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be NotifyRealmColumnInfo instances; these casts throw
            // ClassCastException for any other ColumnInfo subtype.
            final NotifyRealmColumnInfo src = (NotifyRealmColumnInfo) rawSrc;
            final NotifyRealmColumnInfo dst = (NotifyRealmColumnInfo) rawDst;
            dst.typeIndex = src.typeIndex;
            dst.h1Index = src.h1Index;
            dst.h2Index = src.h2Index;
            dst.l1Index = src.l1Index;
            dst.l2Index = src.l2Index;
            dst.phone1Index = src.phone1Index;
            dst.phone2Index = src.phone2Index;
            dst.phone3Index = src.phone3Index;
            dst.mail1Index = src.mail1Index;
            dst.mail2Index = src.mail2Index;
            dst.objNameIndex = src.objNameIndex;
            dst.ch1Index = src.ch1Index;
            dst.ch2Index = src.ch2Index;
            dst.smsIndex = src.smsIndex;
            dst.emailIndex = src.emailIndex;
            dst.periodicIndex = src.periodicIndex;
            dst.soundIndex = src.soundIndex;
            dst.gpsIndex = src.gpsIndex;
            dst.ownPeriodIndex = src.ownPeriodIndex;
        }
    }

    /**
     * Built once, when the class is initialised, and shared by every caller of
     * getExpectedObjectSchemaInfo; it describes the table layout the proxy expects, including
     * which columns may hold null.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set only in realm$injectObjectContext from the object context; every accessor looks up its
     * column through it.
     */
    private NotifyRealmColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; holds the Realm, the bound row, the
     * accept-default flag and the excluded fields, and its construction flag decides which write
     * path each setter takes.
     */
    private ProxyState<NotifyRealm> proxyState;
    /**
     * Property names in the same order as the schema builder and the ColumnInfo lookups, exposed
     * read-only through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("type");
        fieldNames.add("h1");
        fieldNames.add("h2");
        fieldNames.add("l1");
        fieldNames.add("l2");
        fieldNames.add("phone1");
        fieldNames.add("phone2");
        fieldNames.add("phone3");
        fieldNames.add("mail1");
        fieldNames.add("mail2");
        fieldNames.add("objName");
        fieldNames.add("ch1");
        fieldNames.add("ch2");
        fieldNames.add("sms");
        fieldNames.add("email");
        fieldNames.add("periodic");
        fieldNames.add("sound");
        fieldNames.add("gps");
        fieldNames.add("ownPeriod");
        // Wrapped as unmodifiable so callers of getFieldNames cannot change the shared list; add
        // or remove on it throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Ends the construction phase, after which the setters stop taking the default-value branch;
     * proxyState must already be set by realm$injectObjectContext, because dereferencing it while
     * null throws NullPointerException.
     */
    NotifyRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, default flag and excluded fields that
     * BaseRealm.objectContext holds at this moment; whoever creates the proxy has to fill that
     * context first so the values read here belong to this object.
     */
    @Override
    public void realm$injectObjectContext() {
        // Keeps the call idempotent: a second call leaves the first binding in place instead of
        // replacing it with whatever the context holds later.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Assumes the context carries the ColumnInfo for NotifyRealm; any other ColumnInfo type
        // makes this cast throw ClassCastException.
        this.columnInfo = (NotifyRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<NotifyRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Every setter reads this flag during construction to decide whether writes made then
        // reach the row or are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the INTEGER column as a long and narrows it to int, so a stored value outside the int
     * range wraps: 2147483648 comes back as -2147483648.
     */
    @SuppressWarnings("cast")
    public int realmGet$type() {
        // The validity check comes before any row access, so an unusable Realm is reported here
        // rather than during the native read.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeIndex);
    }

    /**
     * Two write paths: during construction the value goes through the Table with the default flag
     * set, afterwards it goes through the row after a validity check. type is required, so the
     * primitive int needs no null branch.
     */
    public void realmSet$type(int value) {
        if (proxyState.isUnderConstruction()) {
            // When the context does not accept default values, writes made while the object is
            // still under construction are ignored and the row keeps the value it was created
            // with.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The trailing true is passed as the default-value flag of this Table write; the row
            // index comes from the bound row.
            row.getTable().setLong(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction the Realm must be valid before the row changes; the int is widened
        // to long, so 5 is stored as 5L.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.typeIndex, (long) value);
    }

    /**
     * Nullable FLOAT column: isNull is tested first because getFloat returns a primitive float,
     * which cannot report an empty cell.
     */
    public Float realmGet$h1() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.h1Index)) {
            return null;
        }
        // The primitive is boxed on return, so a stored 1.5 comes back as Float 1.5, and only an
        // empty cell gives null.
        return (float) proxyState.getRow$realm().getFloat(columnInfo.h1Index);
    }

    /**
     * Nullable setter: a null argument clears the cell with setNull and any other value is unboxed
     * into setFloat, both during construction and after it.
     */
    public void realmSet$h1(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Unboxing null would throw NullPointerException, so the null case is split off before
            // setFloat is reached.
            if (value == null) {
                row.getTable().setNull(columnInfo.h1Index, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.h1Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.h1Index);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.h1Index, value);
        }
    }

    /**
     * Same read as realmGet$h1 against the h2 column: null for an empty cell, otherwise the stored
     * float boxed.
     */
    public Float realmGet$h2() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.h2Index)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.h2Index);
    }

    /**
     * Mirrors realmSet$h1 for h2, including the silent return during construction when defaults
     * are not accepted.
     */
    public void realmSet$h2(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.h2Index, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.h2Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.h2Index);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.h2Index, value);
        }
    }

    /**
     * Reads l1 with the same isNull-then-getFloat order used for h1 and h2.
     */
    public Float realmGet$l1() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.l1Index)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.l1Index);
    }

    /**
     * Setter for l1; the construction branch writes through the Table with the default flag, the
     * later branch checks validity and writes through the row.
     */
    public void realmSet$l1(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.l1Index, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.l1Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.l1Index);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.l1Index, value);
        }
    }

    /**
     * Reads l2; callers must be ready for null, because the schema declares this column nullable.
     */
    public Float realmGet$l2() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.l2Index)) {
            return null;
        }
        return (float) proxyState.getRow$realm().getFloat(columnInfo.l2Index);
    }

    /**
     * Setter for l2 following the nullable float pattern; passing null stores an empty cell, not
     * 0.0.
     */
    public void realmSet$l2(Float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.l2Index, row.getIndex(), true);
            } else {
                row.getTable().setFloat(columnInfo.l2Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.l2Index);
        } else {
            proxyState.getRow$realm().setFloat(columnInfo.l2Index, value);
        }
    }

    /**
     * Nullable STRING column returned as Row.getString gives it; unlike the Float getters there is
     * no separate isNull test, because the return type can already carry null.
     */
    public String realmGet$phone1() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.phone1Index);
    }

    /**
     * String setter with the same two phases: null goes to setNull, anything else to setString,
     * and during construction nothing is written unless defaults are accepted.
     */
    public void realmSet$phone1(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phone1Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.phone1Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phone1Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.phone1Index, value);
        }
    }

    /**
     * Reads phone2 the same way as phone1, after the validity check.
     */
    public String realmGet$phone2() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.phone2Index);
    }

    /**
     * Writes phone2; an empty string is stored as a string, and only null clears the cell.
     */
    public void realmSet$phone2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phone2Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.phone2Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phone2Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.phone2Index, value);
        }
    }

    /**
     * Reads phone3 directly from its STRING column.
     */
    public String realmGet$phone3() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.phone3Index);
    }

    /**
     * Writes phone3; the Realm is validated only in the branch that runs after construction.
     */
    public void realmSet$phone3(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phone3Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.phone3Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phone3Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.phone3Index, value);
        }
    }

    /**
     * Reads mail1 with the same validity check and string read as the phone getters.
     */
    public String realmGet$mail1() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mail1Index);
    }

    /**
     * Writes mail1; null clears the cell, any other value, including an empty string, is stored as
     * text.
     */
    public void realmSet$mail1(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mail1Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mail1Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mail1Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mail1Index, value);
        }
    }

    /**
     * Reads mail2 straight from its column.
     */
    public String realmGet$mail2() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.mail2Index);
    }

    /**
     * Writes mail2 through the same construction-aware path as the other string setters.
     */
    public void realmSet$mail2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mail2Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mail2Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mail2Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mail2Index, value);
        }
    }

    /**
     * Reads objName straight from its nullable STRING column.
     */
    public String realmGet$objName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.objNameIndex);
    }

    /**
     * Writes objName; during construction the write is dropped unless the context accepts default
     * values.
     */
    public void realmSet$objName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.objNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.objNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.objNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.objNameIndex, value);
        }
    }

    /**
     * Reads ch1 from its nullable STRING column.
     */
    public String realmGet$ch1() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ch1Index);
    }

    /**
     * Writes ch1, splitting null from text before choosing setNull or setString.
     */
    public void realmSet$ch1(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ch1Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ch1Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ch1Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ch1Index, value);
        }
    }

    /**
     * Reads ch2 from its nullable STRING column.
     */
    public String realmGet$ch2() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ch2Index);
    }

    /**
     * Writes ch2 following the same string setter pattern as ch1.
     */
    public void realmSet$ch2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ch2Index, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.ch2Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ch2Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ch2Index, value);
        }
    }

    /**
     * Required BOOLEAN column, read without a null test because the schema marks it REQUIRED and
     * the return type is primitive.
     */
    public boolean realmGet$sms() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.smsIndex);
    }

    /**
     * Primitive argument, so there is no null branch; the construction path writes with the
     * default flag and the later path checks validity first.
     */
    public void realmSet$sms(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.smsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.smsIndex, value);
    }

    /**
     * Reads the required email flag; a new row holds whatever value it was created or defaulted
     * with.
     */
    public boolean realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.emailIndex);
    }

    /**
     * Writes the email flag through the same two-phase path as sms.
     */
    public void realmSet$email(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.emailIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.emailIndex, value);
    }

    /**
     * Reads the required periodic flag.
     */
    public boolean realmGet$periodic() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.periodicIndex);
    }

    /**
     * Writes the periodic flag; during construction it is dropped unless defaults are accepted.
     */
    public void realmSet$periodic(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.periodicIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.periodicIndex, value);
    }

    /**
     * Reads the required sound flag.
     */
    public boolean realmGet$sound() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.soundIndex);
    }

    /**
     * Writes the sound flag through the two-phase boolean path.
     */
    public void realmSet$sound(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.soundIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.soundIndex, value);
    }

    /**
     * Reads the required gps flag.
     */
    public boolean realmGet$gps() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.gpsIndex);
    }

    /**
     * Writes the gps flag through the two-phase boolean path.
     */
    public void realmSet$gps(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.gpsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.gpsIndex, value);
    }

    /**
     * Nullable INTEGER column exposed as Long: isNull decides between null and the boxed value, so
     * a stored 0 returns 0L, not null.
     */
    @SuppressWarnings("cast")
    public Long realmGet$ownPeriod() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ownPeriodIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.ownPeriodIndex);
    }

    /**
     * Long setter: null clears the cell, any other value is unboxed and written with setLong; this
     * is the only nullable integer property, since type is required.
     */
    public void realmSet$ownPeriod(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ownPeriodIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.ownPeriodIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ownPeriodIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.ownPeriodIndex, value);
        }
    }

    /**
     * Declares the 19 persisted properties in the same order as FIELD_NAMES; none is a primary key
     * or indexed, and only type and the five booleans are REQUIRED, which is why their JSON
     * readers refuse null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NotifyRealm");
        // type is INTEGER and REQUIRED, matching its primitive int accessors.
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // The four float columns are left nullable, matching the boxed Float accessors.
        builder.addPersistedProperty("h1", RealmFieldType.FLOAT, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("h2", RealmFieldType.FLOAT, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("l1", RealmFieldType.FLOAT, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("l2", RealmFieldType.FLOAT, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // All eight string columns are nullable; the setters map a null argument to an empty cell.
        builder.addPersistedProperty("phone1", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("phone2", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("phone3", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("mail1", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("mail2", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("objName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("ch1", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("ch2", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // The five boolean columns are required, matching the primitive boolean accessors.
        builder.addPersistedProperty("sms", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("email", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("periodic", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("sound", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("gps", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // ownPeriod is the one nullable INTEGER column, paired with the boxed Long accessors.
        builder.addPersistedProperty("ownPeriod", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Called only from the static initialiser of expectedObjectSchemaInfo, so the description
        // is built once per class load.
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation rather than building a new one on
     * each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a new index mapping for the given schema; each call looks up every column name
     * again.
     */
    public static NotifyRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NotifyRealmColumnInfo(schemaInfo);
    }

    /**
     * The table name is the model name with a "class_" prefix; it has to agree with the
     * "NotifyRealm" name used in the schema lookups.
     */
    public static String getTableName() {
        return "class_NotifyRealm";
    }

    /**
     * Returns the unmodifiable list built in the static block; callers get the same instance every
     * time.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed NotifyRealm and fills it from the JSON keys that are present: a
     * missing key leaves the column as created, an explicit null clears a nullable column, and a
     * null for a required column throws IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static NotifyRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded, so any column may receive a default value when the object is
        // created.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The object is created in the Realm before any key is read, and the true argument lets
        // default values be written during its construction.
        NotifyRealm obj = realm.createObjectInternal(NotifyRealm.class, true, excludeFields);
        // Setters are called through the interface, so the managed proxy versions that write the
        // row are the ones that run.
        final NotifyRealmRealmProxyInterface objProxy = (NotifyRealmRealmProxyInterface) obj;
        // has() and isNull() together separate three cases: key missing (skip), explicit null, and
        // a real value.
        if (json.has("type")) {
            if (json.isNull("type")) {
                // Throwing here leaves the already created object in the Realm, holding whatever
                // values were set before this key was reached.
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                // getInt converts the JSON value to int; a value it cannot convert makes the
                // org.json call throw JSONException.
                objProxy.realmSet$type((int) json.getInt("type"));
            }
        }
        if (json.has("h1")) {
            if (json.isNull("h1")) {
                objProxy.realmSet$h1(null);
            } else {
                // JSON numbers are read as double and narrowed to float, so 0.1 is stored as the
                // nearest float, about 0.100000001.
                objProxy.realmSet$h1((float) json.getDouble("h1"));
            }
        }
        if (json.has("h2")) {
            if (json.isNull("h2")) {
                objProxy.realmSet$h2(null);
            } else {
                objProxy.realmSet$h2((float) json.getDouble("h2"));
            }
        }
        if (json.has("l1")) {
            if (json.isNull("l1")) {
                objProxy.realmSet$l1(null);
            } else {
                objProxy.realmSet$l1((float) json.getDouble("l1"));
            }
        }
        if (json.has("l2")) {
            if (json.isNull("l2")) {
                objProxy.realmSet$l2(null);
            } else {
                objProxy.realmSet$l2((float) json.getDouble("l2"));
            }
        }
        if (json.has("phone1")) {
            if (json.isNull("phone1")) {
                objProxy.realmSet$phone1(null);
            } else {
                // String columns use getString; the cast to String has no effect at runtime.
                objProxy.realmSet$phone1((String) json.getString("phone1"));
            }
        }
        if (json.has("phone2")) {
            if (json.isNull("phone2")) {
                objProxy.realmSet$phone2(null);
            } else {
                objProxy.realmSet$phone2((String) json.getString("phone2"));
            }
        }
        if (json.has("phone3")) {
            if (json.isNull("phone3")) {
                objProxy.realmSet$phone3(null);
            } else {
                objProxy.realmSet$phone3((String) json.getString("phone3"));
            }
        }
        if (json.has("mail1")) {
            if (json.isNull("mail1")) {
                objProxy.realmSet$mail1(null);
            } else {
                objProxy.realmSet$mail1((String) json.getString("mail1"));
            }
        }
        if (json.has("mail2")) {
            if (json.isNull("mail2")) {
                objProxy.realmSet$mail2(null);
            } else {
                objProxy.realmSet$mail2((String) json.getString("mail2"));
            }
        }
        if (json.has("objName")) {
            if (json.isNull("objName")) {
                objProxy.realmSet$objName(null);
            } else {
                objProxy.realmSet$objName((String) json.getString("objName"));
            }
        }
        if (json.has("ch1")) {
            if (json.isNull("ch1")) {
                objProxy.realmSet$ch1(null);
            } else {
                objProxy.realmSet$ch1((String) json.getString("ch1"));
            }
        }
        if (json.has("ch2")) {
            if (json.isNull("ch2")) {
                objProxy.realmSet$ch2(null);
            } else {
                objProxy.realmSet$ch2((String) json.getString("ch2"));
            }
        }
        // Required boolean: a JSON null is rejected as it is for type, while a missing key leaves
        // the value from creation.
        if (json.has("sms")) {
            if (json.isNull("sms")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sms' to null.");
            } else {
                objProxy.realmSet$sms((boolean) json.getBoolean("sms"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
            } else {
                objProxy.realmSet$email((boolean) json.getBoolean("email"));
            }
        }
        if (json.has("periodic")) {
            if (json.isNull("periodic")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'periodic' to null.");
            } else {
                objProxy.realmSet$periodic((boolean) json.getBoolean("periodic"));
            }
        }
        if (json.has("sound")) {
            if (json.isNull("sound")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sound' to null.");
            } else {
                objProxy.realmSet$sound((boolean) json.getBoolean("sound"));
            }
        }
        if (json.has("gps")) {
            if (json.isNull("gps")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'gps' to null.");
            } else {
                objProxy.realmSet$gps((boolean) json.getBoolean("gps"));
            }
        }
        // ownPeriod accepts null and otherwise reads a long with getLong, keeping values beyond
        // the int range.
        if (json.has("ownPeriod")) {
            if (json.isNull("ownPeriod")) {
                objProxy.realmSet$ownPeriod(null);
            } else {
                objProxy.realmSet$ownPeriod((long) json.getLong("ownPeriod"));
            }
        }
        // Returns the managed object itself, not a detached copy.
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged NotifyRealm and copies it into the
     * Realm only at the end, so an exception partway through stores nothing from this call.
     * JsonReader requires API level 11 (Honeycomb), hence the TargetApi annotation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static NotifyRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Plain instance created with new and not yet attached to any Realm; values collect here
        // first.
        NotifyRealm obj = new NotifyRealm();
        final NotifyRealmRealmProxyInterface objProxy = (NotifyRealmRealmProxyInterface) obj;
        // beginObject requires the stream to be at the start of an object; the matching endObject
        // after the loop consumes its closing brace.
        reader.beginObject();
        // Pairs are handled in stream order; if a key appears twice, the later value overwrites
        // the earlier one on the unmanaged object.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("type")) {
                // peek tells a null token from a value before anything is consumed, so the null
                // can be skipped on its own.
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, but the enclosing object is left
                    // unfinished in the reader.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    // nextInt throws NumberFormatException when the token cannot be read as an
                    // int, for example 1.5.
                    objProxy.realmSet$type((int) reader.nextInt());
                }
            } else if (name.equals("h1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$h1(null);
                } else {
                    // Doubles are narrowed to float here, as in the JSONObject path.
                    objProxy.realmSet$h1((float) reader.nextDouble());
                }
            } else if (name.equals("h2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$h2(null);
                } else {
                    objProxy.realmSet$h2((float) reader.nextDouble());
                }
            } else if (name.equals("l1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$l1(null);
                } else {
                    objProxy.realmSet$l1((float) reader.nextDouble());
                }
            } else if (name.equals("l2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$l2(null);
                } else {
                    objProxy.realmSet$l2((float) reader.nextDouble());
                }
            } else if (name.equals("phone1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$phone1(null);
                } else {
                    // nextString also accepts a numeric token and returns its text, so phone
                    // values given as JSON numbers are stored as strings.
                    objProxy.realmSet$phone1((String) reader.nextString());
                }
            } else if (name.equals("phone2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$phone2(null);
                } else {
                    objProxy.realmSet$phone2((String) reader.nextString());
                }
            } else if (name.equals("phone3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$phone3(null);
                } else {
                    objProxy.realmSet$phone3((String) reader.nextString());
                }
            } else if (name.equals("mail1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mail1(null);
                } else {
                    objProxy.realmSet$mail1((String) reader.nextString());
                }
            } else if (name.equals("mail2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mail2(null);
                } else {
                    objProxy.realmSet$mail2((String) reader.nextString());
                }
            } else if (name.equals("objName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$objName(null);
                } else {
                    objProxy.realmSet$objName((String) reader.nextString());
                }
            } else if (name.equals("ch1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ch1(null);
                } else {
                    objProxy.realmSet$ch1((String) reader.nextString());
                }
            } else if (name.equals("ch2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ch2(null);
                } else {
                    objProxy.realmSet$ch2((String) reader.nextString());
                }
            } else if (name.equals("sms")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sms' to null.");
                } else {
                    // nextBoolean throws if the next token is not a boolean literal.
                    objProxy.realmSet$sms((boolean) reader.nextBoolean());
                }
            } else if (name.equals("email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
                } else {
                    objProxy.realmSet$email((boolean) reader.nextBoolean());
                }
            } else if (name.equals("periodic")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'periodic' to null.");
                } else {
                    objProxy.realmSet$periodic((boolean) reader.nextBoolean());
                }
            } else if (name.equals("sound")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sound' to null.");
                } else {
                    objProxy.realmSet$sound((boolean) reader.nextBoolean());
                }
            } else if (name.equals("gps")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'gps' to null.");
                } else {
                    objProxy.realmSet$gps((boolean) reader.nextBoolean());
                }
            } else if (name.equals("ownPeriod")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$ownPeriod(null);
                } else {
                    // ownPeriod is read with nextLong, so a value beyond the int range, such as
                    // 5000000000, is kept intact.
                    objProxy.realmSet$ownPeriod((long) reader.nextLong());
                }
            } else {
                // Keys outside the 19 known names are consumed and ignored, which keeps the reader
                // aligned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader sits after this object.
        reader.endObject();
        // copyToRealm creates the managed object, and that managed result is returned in place of
        // obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the object unchanged if a Realm at the same path already manages it, refuses managed
     * objects from another thread, reuses a copy already made during this pass, and otherwise
     * hands off to copy; the update flag is passed through to copy.
     */
    public static NotifyRealm copyOrUpdate(Realm realm, NotifyRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only managed objects have a Realm in their proxy state; anything else goes straight
            // to the cache check.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // The thread check comes first, so an object from another thread is refused even
                // when it comes from the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the same Realm file, so the object already lives there and is
                // returned without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to copies made earlier in the same operation; a hit
        // returns that copy, so one source gives at most one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NotifyRealm) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and transfers all 19 properties through the accessor interface;
     * the cache is checked first and filled before the fields are copied, so a repeat visit to the
     * same source in this operation gets the same row.
     */
    public static NotifyRealm copy(Realm realm, NotifyRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (NotifyRealm) cachedRealmObject;
        } else {
            // false turns off default values, so writes made while the new object is still under
            // construction are dropped and the row gets its values from the copies below.
            NotifyRealm realmObject = realm.createObjectInternal(NotifyRealm.class, false, Collections.<String>emptyList());
            // Putting the copy in the cache before the fields are set is what lets a repeat lookup
            // return it even while it is being filled.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            NotifyRealmRealmProxyInterface realmObjectSource = (NotifyRealmRealmProxyInterface) newObject;
            NotifyRealmRealmProxyInterface realmObjectCopy = (NotifyRealmRealmProxyInterface) realmObject;
            // Each realmSet$ runs on the managed copy after construction, so it checks validity
            // and writes the row; nulls from the nullable getters become empty cells.
            realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
            realmObjectCopy.realmSet$h1(realmObjectSource.realmGet$h1());
            realmObjectCopy.realmSet$h2(realmObjectSource.realmGet$h2());
            realmObjectCopy.realmSet$l1(realmObjectSource.realmGet$l1());
            realmObjectCopy.realmSet$l2(realmObjectSource.realmGet$l2());
            realmObjectCopy.realmSet$phone1(realmObjectSource.realmGet$phone1());
            realmObjectCopy.realmSet$phone2(realmObjectSource.realmGet$phone2());
            realmObjectCopy.realmSet$phone3(realmObjectSource.realmGet$phone3());
            realmObjectCopy.realmSet$mail1(realmObjectSource.realmGet$mail1());
            realmObjectCopy.realmSet$mail2(realmObjectSource.realmGet$mail2());
            realmObjectCopy.realmSet$objName(realmObjectSource.realmGet$objName());
            realmObjectCopy.realmSet$ch1(realmObjectSource.realmGet$ch1());
            realmObjectCopy.realmSet$ch2(realmObjectSource.realmGet$ch2());
            realmObjectCopy.realmSet$sms(realmObjectSource.realmGet$sms());
            realmObjectCopy.realmSet$email(realmObjectSource.realmGet$email());
            realmObjectCopy.realmSet$periodic(realmObjectSource.realmGet$periodic());
            realmObjectCopy.realmSet$sound(realmObjectSource.realmGet$sound());
            realmObjectCopy.realmSet$gps(realmObjectSource.realmGet$gps());
            realmObjectCopy.realmSet$ownPeriod(realmObjectSource.realmGet$ownPeriod());
            return realmObject;
        }
    }

    /**
     * Writes one object with native Table calls, without building a proxy, and returns its row
     * index; the cache records the source-to-row mapping so later lookups in the same operation
     * find it.
     */
    public static long insert(Realm realm, NotifyRealm object, Map<RealmModel,Long> cache) {
        // An object already managed by a Realm at this path is not written again; its existing row
        // index is returned and the cache is left unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, its native pointer and the column indices are fetched once and used for every
        // write below.
        Table table = realm.getTable(NotifyRealm.class);
        long tableNativePtr = table.getNativePtr();
        NotifyRealmColumnInfo columnInfo = (NotifyRealmColumnInfo) realm.getSchema().getColumnInfo(NotifyRealm.class);
        // A new row is created for every object that gets this far; there is no primary key to
        // find an existing one with.
        long rowIndex = OsObject.createRow(table);
        // Recorded before the fields are written, so the mapping exists even if a later write
        // throws.
        cache.put(object, rowIndex);
        NotifyRealmRealmProxyInterface objectSource = (NotifyRealmRealmProxyInterface) object;
        // type is written unconditionally because it is a required primitive; the trailing false
        // is passed as the native setter's default-value flag.
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, objectSource.realmGet$type(), false);
        Float realmGet$h1 = objectSource.realmGet$h1();
        // Null values are skipped entirely, so the cell keeps what the fresh row holds;
        // insertOrUpdate writes an explicit null instead.
        if (realmGet$h1 != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.h1Index, rowIndex, realmGet$h1, false);
        }
        Float realmGet$h2 = objectSource.realmGet$h2();
        if (realmGet$h2 != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.h2Index, rowIndex, realmGet$h2, false);
        }
        Float realmGet$l1 = objectSource.realmGet$l1();
        if (realmGet$l1 != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.l1Index, rowIndex, realmGet$l1, false);
        }
        Float realmGet$l2 = objectSource.realmGet$l2();
        if (realmGet$l2 != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.l2Index, rowIndex, realmGet$l2, false);
        }
        String realmGet$phone1 = objectSource.realmGet$phone1();
        if (realmGet$phone1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phone1Index, rowIndex, realmGet$phone1, false);
        }
        String realmGet$phone2 = objectSource.realmGet$phone2();
        if (realmGet$phone2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phone2Index, rowIndex, realmGet$phone2, false);
        }
        String realmGet$phone3 = objectSource.realmGet$phone3();
        if (realmGet$phone3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phone3Index, rowIndex, realmGet$phone3, false);
        }
        String realmGet$mail1 = objectSource.realmGet$mail1();
        if (realmGet$mail1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mail1Index, rowIndex, realmGet$mail1, false);
        }
        String realmGet$mail2 = objectSource.realmGet$mail2();
        if (realmGet$mail2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mail2Index, rowIndex, realmGet$mail2, false);
        }
        String realmGet$objName = objectSource.realmGet$objName();
        if (realmGet$objName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.objNameIndex, rowIndex, realmGet$objName, false);
        }
        String realmGet$ch1 = objectSource.realmGet$ch1();
        if (realmGet$ch1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ch1Index, rowIndex, realmGet$ch1, false);
        }
        String realmGet$ch2 = objectSource.realmGet$ch2();
        if (realmGet$ch2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ch2Index, rowIndex, realmGet$ch2, false);
        }
        // Booleans are required primitives and are written unconditionally.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.smsIndex, rowIndex, objectSource.realmGet$sms(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emailIndex, rowIndex, objectSource.realmGet$email(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.periodicIndex, rowIndex, objectSource.realmGet$periodic(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.soundIndex, rowIndex, objectSource.realmGet$sound(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.gpsIndex, rowIndex, objectSource.realmGet$gps(), false);
        // Held as Number so longValue() unboxes the Long; a null leaves the cell untouched.
        Number realmGet$ownPeriod = objectSource.realmGet$ownPeriod();
        if (realmGet$ownPeriod != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ownPeriodIndex, rowIndex, realmGet$ownPeriod.longValue(), false);
        }
        // Index of the newly created row, the same value stored in the cache.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, pointer and column indices are looked up once for the whole
     * iterator, and each element is skipped, recorded with its existing row, or written to a new
     * row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(NotifyRealm.class);
        long tableNativePtr = table.getNativePtr();
        NotifyRealmColumnInfo columnInfo = (NotifyRealmColumnInfo) realm.getSchema().getColumnInfo(NotifyRealm.class);
        NotifyRealm object = null;
        while (objects.hasNext()) {
            // Every element is cast to NotifyRealm, so an iterator that also yields other model
            // types throws ClassCastException.
            object = (NotifyRealm) objects.next();
            // Objects already in the cache are skipped, so the same instance listed twice gives
            // one row; an empty iterator writes nothing.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already managed in this Realm is recorded with its own row index
                    // and not rewritten, whereas the single-object insert leaves the cache
                    // unchanged for such objects.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Same field-writing sequence as the single-object insert, including skipping null
                // values.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                NotifyRealmRealmProxyInterface objectSource = (NotifyRealmRealmProxyInterface) object;
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, objectSource.realmGet$type(), false);
                Float realmGet$h1 = objectSource.realmGet$h1();
                if (realmGet$h1 != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.h1Index, rowIndex, realmGet$h1, false);
                }
                Float realmGet$h2 = objectSource.realmGet$h2();
                if (realmGet$h2 != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.h2Index, rowIndex, realmGet$h2, false);
                }
                Float realmGet$l1 = objectSource.realmGet$l1();
                if (realmGet$l1 != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.l1Index, rowIndex, realmGet$l1, false);
                }
                Float realmGet$l2 = objectSource.realmGet$l2();
                if (realmGet$l2 != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.l2Index, rowIndex, realmGet$l2, false);
                }
                String realmGet$phone1 = objectSource.realmGet$phone1();
                if (realmGet$phone1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phone1Index, rowIndex, realmGet$phone1, false);
                }
                String realmGet$phone2 = objectSource.realmGet$phone2();
                if (realmGet$phone2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phone2Index, rowIndex, realmGet$phone2, false);
                }
                String realmGet$phone3 = objectSource.realmGet$phone3();
                if (realmGet$phone3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phone3Index, rowIndex, realmGet$phone3, false);
                }
                String realmGet$mail1 = objectSource.realmGet$mail1();
                if (realmGet$mail1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mail1Index, rowIndex, realmGet$mail1, false);
                }
                String realmGet$mail2 = objectSource.realmGet$mail2();
                if (realmGet$mail2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mail2Index, rowIndex, realmGet$mail2, false);
                }
                String realmGet$objName = objectSource.realmGet$objName();
                if (realmGet$objName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.objNameIndex, rowIndex, realmGet$objName, false);
                }
                String realmGet$ch1 = objectSource.realmGet$ch1();
                if (realmGet$ch1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ch1Index, rowIndex, realmGet$ch1, false);
                }
                String realmGet$ch2 = objectSource.realmGet$ch2();
                if (realmGet$ch2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ch2Index, rowIndex, realmGet$ch2, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.smsIndex, rowIndex, objectSource.realmGet$sms(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.emailIndex, rowIndex, objectSource.realmGet$email(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.periodicIndex, rowIndex, objectSource.realmGet$periodic(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.soundIndex, rowIndex, objectSource.realmGet$sound(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.gpsIndex, rowIndex, objectSource.realmGet$gps(), false);
                Number realmGet$ownPeriod = objectSource.realmGet$ownPeriod();
                if (realmGet$ownPeriod != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.ownPeriodIndex, rowIndex, realmGet$ownPeriod.longValue(), false);
                }
            }
        }
    }

    /**
     * Same flow as insert, except that each nullable column gets either its value or an explicit
     * null, so no cell is left as the fresh row had it; like insert, it creates a new row for
     * every object not already managed here.
     */
    public static long insertOrUpdate(Realm realm, NotifyRealm object, Map<RealmModel,Long> cache) {
        // Objects already managed in this Realm return their row index as is, and their fields are
        // not rewritten.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(NotifyRealm.class);
        long tableNativePtr = table.getNativePtr();
        NotifyRealmColumnInfo columnInfo = (NotifyRealmColumnInfo) realm.getSchema().getColumnInfo(NotifyRealm.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        NotifyRealmRealmProxyInterface objectSource = (NotifyRealmRealmProxyInterface) object;
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, objectSource.realmGet$type(), false);
        Float realmGet$h1 = objectSource.realmGet$h1();
        if (realmGet$h1 != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.h1Index, rowIndex, realmGet$h1, false);
        } else {
            // This explicit setNull is what separates this method from insert, which leaves the
            // cell of a null property as created.
            Table.nativeSetNull(tableNativePtr, columnInfo.h1Index, rowIndex, false);
        }
        Float realmGet$h2 = objectSource.realmGet$h2();
        if (realmGet$h2 != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.h2Index, rowIndex, realmGet$h2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h2Index, rowIndex, false);
        }
        Float realmGet$l1 = objectSource.realmGet$l1();
        if (realmGet$l1 != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.l1Index, rowIndex, realmGet$l1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l1Index, rowIndex, false);
        }
        Float realmGet$l2 = objectSource.realmGet$l2();
        if (realmGet$l2 != null) {
            Table.nativeSetFloat(tableNativePtr, columnInfo.l2Index, rowIndex, realmGet$l2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l2Index, rowIndex, false);
        }
        String realmGet$phone1 = objectSource.realmGet$phone1();
        if (realmGet$phone1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phone1Index, rowIndex, realmGet$phone1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phone1Index, rowIndex, false);
        }
        String realmGet$phone2 = objectSource.realmGet$phone2();
        if (realmGet$phone2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phone2Index, rowIndex, realmGet$phone2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phone2Index, rowIndex, false);
        }
        String realmGet$phone3 = objectSource.realmGet$phone3();
        if (realmGet$phone3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phone3Index, rowIndex, realmGet$phone3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phone3Index, rowIndex, false);
        }
        String realmGet$mail1 = objectSource.realmGet$mail1();
        if (realmGet$mail1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mail1Index, rowIndex, realmGet$mail1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mail1Index, rowIndex, false);
        }
        String realmGet$mail2 = objectSource.realmGet$mail2();
        if (realmGet$mail2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mail2Index, rowIndex, realmGet$mail2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mail2Index, rowIndex, false);
        }
        String realmGet$objName = objectSource.realmGet$objName();
        if (realmGet$objName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.objNameIndex, rowIndex, realmGet$objName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.objNameIndex, rowIndex, false);
        }
        String realmGet$ch1 = objectSource.realmGet$ch1();
        if (realmGet$ch1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ch1Index, rowIndex, realmGet$ch1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ch1Index, rowIndex, false);
        }
        String realmGet$ch2 = objectSource.realmGet$ch2();
        if (realmGet$ch2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ch2Index, rowIndex, realmGet$ch2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ch2Index, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.smsIndex, rowIndex, objectSource.realmGet$sms(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.emailIndex, rowIndex, objectSource.realmGet$email(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.periodicIndex, rowIndex, objectSource.realmGet$periodic(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.soundIndex, rowIndex, objectSource.realmGet$sound(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.gpsIndex, rowIndex, objectSource.realmGet$gps(), false);
        Number realmGet$ownPeriod = objectSource.realmGet$ownPeriod();
        if (realmGet$ownPeriod != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ownPeriodIndex, rowIndex, realmGet$ownPeriod.longValue(), false);
        } else {
            // ownPeriod also gets an explicit null, so a null Long ends up as an empty cell.
            Table.nativeSetNull(tableNativePtr, columnInfo.ownPeriodIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the cache rules of the bulk insert and the explicit-null
     * writes of the single insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(NotifyRealm.class);
        long tableNativePtr = table.getNativePtr();
        NotifyRealmColumnInfo columnInfo = (NotifyRealmColumnInfo) realm.getSchema().getColumnInfo(NotifyRealm.class);
        NotifyRealm object = null;
        while (objects.hasNext()) {
            object = (NotifyRealm) objects.next();
            // The cache is checked per element, so repeats in the iterator, and objects handled by
            // earlier calls sharing this cache, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining element gets its own new row, which goes into the cache before
                // its columns are written.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                NotifyRealmRealmProxyInterface objectSource = (NotifyRealmRealmProxyInterface) object;
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, objectSource.realmGet$type(), false);
                Float realmGet$h1 = objectSource.realmGet$h1();
                if (realmGet$h1 != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.h1Index, rowIndex, realmGet$h1, false);
                } else {
                    // A null h1 becomes an explicit null cell rather than being skipped.
                    Table.nativeSetNull(tableNativePtr, columnInfo.h1Index, rowIndex, false);
                }
                Float realmGet$h2 = objectSource.realmGet$h2();
                if (realmGet$h2 != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.h2Index, rowIndex, realmGet$h2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h2Index, rowIndex, false);
                }
                Float realmGet$l1 = objectSource.realmGet$l1();
                if (realmGet$l1 != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.l1Index, rowIndex, realmGet$l1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l1Index, rowIndex, false);
                }
                Float realmGet$l2 = objectSource.realmGet$l2();
                if (realmGet$l2 != null) {
                    Table.nativeSetFloat(tableNativePtr, columnInfo.l2Index, rowIndex, realmGet$l2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l2Index, rowIndex, false);
                }
                String realmGet$phone1 = objectSource.realmGet$phone1();
                if (realmGet$phone1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phone1Index, rowIndex, realmGet$phone1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phone1Index, rowIndex, false);
                }
                String realmGet$phone2 = objectSource.realmGet$phone2();
                if (realmGet$phone2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phone2Index, rowIndex, realmGet$phone2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phone2Index, rowIndex, false);
                }
                String realmGet$phone3 = objectSource.realmGet$phone3();
                if (realmGet$phone3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phone3Index, rowIndex, realmGet$phone3, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phone3Index, rowIndex, false);
                }
                String realmGet$mail1 = objectSource.realmGet$mail1();
                if (realmGet$mail1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mail1Index, rowIndex, realmGet$mail1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mail1Index, rowIndex, false);
                }
                String realmGet$mail2 = objectSource.realmGet$mail2();
                if (realmGet$mail2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mail2Index, rowIndex, realmGet$mail2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mail2Index, rowIndex, false);
                }
                String realmGet$objName = objectSource.realmGet$objName();
                if (realmGet$objName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.objNameIndex, rowIndex, realmGet$objName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.objNameIndex, rowIndex, false);
                }
                String realmGet$ch1 = objectSource.realmGet$ch1();
                if (realmGet$ch1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ch1Index, rowIndex, realmGet$ch1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ch1Index, rowIndex, false);
                }
                String realmGet$ch2 = objectSource.realmGet$ch2();
                if (realmGet$ch2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ch2Index, rowIndex, realmGet$ch2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ch2Index, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.smsIndex, rowIndex, objectSource.realmGet$sms(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.emailIndex, rowIndex, objectSource.realmGet$email(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.periodicIndex, rowIndex, objectSource.realmGet$periodic(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.soundIndex, rowIndex, objectSource.realmGet$sound(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.gpsIndex, rowIndex, objectSource.realmGet$gps(), false);
                Number realmGet$ownPeriod = objectSource.realmGet$ownPeriod();
                if (realmGet$ownPeriod != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.ownPeriodIndex, rowIndex, realmGet$ownPeriod.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ownPeriodIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a plain NotifyRealm holding the current values of realmObject. Returns null when
     * realmObject is null or currentDepth exceeds maxDepth: with maxDepth 0, a call at depth 0
     * copies and a call at depth 1 returns null.
     */
    public static NotifyRealm createDetachedCopy(NotifyRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // For each source the cache holds the copy made and the smallest depth at which that
        // source was reached.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NotifyRealm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new NotifyRealm();
            // The copy is registered before its fields are filled, so a repeat visit to the same
            // source during this operation finds the same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a shallower depth is reused as is: cached at depth 1
                // and met again at depth 2, it is returned without reading the source.
                return (NotifyRealm) cachedObject.object;
            }
            // Met at a shallower depth than before (for example 1 after 2), the existing instance
            // is refilled and minDepth is lowered, so later visits are compared against the new
            // depth.
            unmanagedObject = (NotifyRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        NotifyRealmRealmProxyInterface unmanagedCopy = (NotifyRealmRealmProxyInterface) unmanagedObject;
        NotifyRealmRealmProxyInterface realmSource = (NotifyRealmRealmProxyInterface) realmObject;
        // Each value is read from the managed source, whose getters check Realm validity, and
        // written to the plain copy, so the copy fails if the source's Realm is no longer usable.
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$h1(realmSource.realmGet$h1());
        unmanagedCopy.realmSet$h2(realmSource.realmGet$h2());
        unmanagedCopy.realmSet$l1(realmSource.realmGet$l1());
        unmanagedCopy.realmSet$l2(realmSource.realmGet$l2());
        unmanagedCopy.realmSet$phone1(realmSource.realmGet$phone1());
        unmanagedCopy.realmSet$phone2(realmSource.realmGet$phone2());
        unmanagedCopy.realmSet$phone3(realmSource.realmGet$phone3());
        unmanagedCopy.realmSet$mail1(realmSource.realmGet$mail1());
        unmanagedCopy.realmSet$mail2(realmSource.realmGet$mail2());
        unmanagedCopy.realmSet$objName(realmSource.realmGet$objName());
        unmanagedCopy.realmSet$ch1(realmSource.realmGet$ch1());
        unmanagedCopy.realmSet$ch2(realmSource.realmGet$ch2());
        unmanagedCopy.realmSet$sms(realmSource.realmGet$sms());
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        unmanagedCopy.realmSet$periodic(realmSource.realmGet$periodic());
        unmanagedCopy.realmSet$sound(realmSource.realmGet$sound());
        unmanagedCopy.realmSet$gps(realmSource.realmGet$gps());
        unmanagedCopy.realmSet$ownPeriod(realmSource.realmGet$ownPeriod());

        // Returns the instance stored in the cache, whether it was just created or refilled.
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Objects that are not valid are reported as "Invalid object", so no getter runs on a row
        // that cannot be read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as NotifyRealm =
        // proxy[{type:2},{h1:1.5},{h2:null},...,{gps:false},{ownPeriod:null}], with one braced
        // group per property in schema order, separated by commas.
        StringBuilder stringBuilder = new StringBuilder("NotifyRealm = proxy[");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{h1:");
        // Nullable values print as the word null; the getter is called twice, once for the test
        // and once for the value.
        stringBuilder.append(realmGet$h1() != null ? realmGet$h1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{h2:");
        stringBuilder.append(realmGet$h2() != null ? realmGet$h2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{l1:");
        stringBuilder.append(realmGet$l1() != null ? realmGet$l1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{l2:");
        stringBuilder.append(realmGet$l2() != null ? realmGet$l2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone1:");
        stringBuilder.append(realmGet$phone1() != null ? realmGet$phone1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone2:");
        stringBuilder.append(realmGet$phone2() != null ? realmGet$phone2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone3:");
        stringBuilder.append(realmGet$phone3() != null ? realmGet$phone3() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mail1:");
        stringBuilder.append(realmGet$mail1() != null ? realmGet$mail1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mail2:");
        stringBuilder.append(realmGet$mail2() != null ? realmGet$mail2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{objName:");
        stringBuilder.append(realmGet$objName() != null ? realmGet$objName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ch1:");
        stringBuilder.append(realmGet$ch1() != null ? realmGet$ch1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ch2:");
        stringBuilder.append(realmGet$ch2() != null ? realmGet$ch2() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sms:");
        stringBuilder.append(realmGet$sms());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{periodic:");
        stringBuilder.append(realmGet$periodic());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sound:");
        stringBuilder.append(realmGet$sound());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gps:");
        stringBuilder.append(realmGet$gps());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownPeriod:");
        // ownPeriod is the last group, so no comma follows it before the closing bracket.
        stringBuilder.append(realmGet$ownPeriod() != null ? realmGet$ownPeriod() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives Realm access to the binding state; null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash depends only on the Realm path, table name and row index, consistent with equals;
     * field values play no part, so setting a property does not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination: the result starts at 17 and is multiplied by 31 before each
        // part is added.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its halves: row 5 contributes 5, and row
        // 4294967299 (2^32 + 3) contributes 3 XOR 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same class, same Realm path, same
     * table name and same row index.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, a plain NotifyRealm is never equal to a proxy, even
        // with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        NotifyRealmRealmProxy aNotifyRealm = (NotifyRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aNotifyRealm.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, while one null and one non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aNotifyRealm.proxyState.getRow$realm().getTable().getName();
        // Table names use the same null-tolerant rule as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index decides equality once the Realm path and table name match.
        if (proxyState.getRow$realm().getIndex() != aNotifyRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
