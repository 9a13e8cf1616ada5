/*
 * Holds a record of six values (an int id, three strings, a boolean and a long) and moves it to
 * and from Thrift protocol streams. The instance methods read and write look up a scheme factory
 * in the static schemes map, keyed by the protocol's scheme class. The standard scheme writes
 * tagged fields ending in a stop marker. The tuple scheme writes a six-bit presence mask followed
 * by only the present values. Presence is kept two ways: the strings count as set when non-null,
 * and id, is_partner and lose_time each have a bit in __isset_bitfield, which setters,
 * constructors, readers and clear must keep in step with the values. Java serialization is routed
 * through the compact protocol by writeObject and readObject.
 */
package com.library.thrift.api.service.thrift.gen;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings({"unchecked", "serial", "rawtypes", "unused"})
public class FeOrigin implements TBase<FeOrigin, FeOrigin._Fields>, Serializable, Cloneable, Comparable<FeOrigin> {

    // Each field descriptor pairs a wire name, a wire type code and a field id. The ids must agree
    // with _Fields and with the case labels in the standard read, or values would be skipped or
    // land in the wrong field.
    private static final TStruct STRUCT_DESC = new TStruct("FeOrigin");
    private static final TField ID_FIELD_DESC = new TField("id", (byte)8, (short)1);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte)11, (short)2);
    private static final TField SHORT_NAME_FIELD_DESC = new TField("short_name", (byte)11, (short)3);
    private static final TField LOGO_FIELD_DESC = new TField("logo", (byte)11, (short)4);
    private static final TField IS_PARTNER_FIELD_DESC = new TField("is_partner", (byte)2, (short)5);
    private static final TField LOSE_TIME_FIELD_DESC = new TField("lose_time", (byte)10, (short)6);
    // These are public, so assigning id, is_partner or lose_time directly does not set their
    // presence bit, and the tuple scheme would then leave them out; the setters keep value and bit
    // together.
    public int id;
    public String name;
    public String short_name;
    public String logo;
    public boolean is_partner;
    public long lose_time;
    
    // Maps between numeric field ids, wire names and the enum constants used by the generic
    // accessors setFieldValue, getFieldValue and isSet.
    public enum _Fields implements TFieldIdEnum {
        ID((short)1, "id"),
        NAME((short)2, "name"),
        SHORT_NAME((short)3, "short_name"),
        LOGO((short)4, "logo"),
        IS_PARTNER((short)5, "is_partner"),
        LOSE_TIME((short)6, "lose_time");

        /**
         * Filled once by the static block below with every constant keyed by its wire name;
         * findByName returns null for any name not among the six.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();
        private final short _thriftId;
        private final String _fieldName;

        static {
            Iterator<_Fields> iterator = EnumSet.allOf(_Fields.class).iterator();
            for (; iterator.hasNext(); ) {
                _Fields _fields = iterator.next();
                byName.put(_fields.getFieldName(), _fields);
            }
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Returns null for any id outside 1 to 6, which fieldForId passes straight on to its
         * caller.
         */
        public static _Fields findByThriftId(int thriftId) {
            switch(thriftId) {
                case 1:
                    return ID;
                case 2:
                    return NAME;
                case 3:
                    return SHORT_NAME;
                case 4:
                    return LOGO;
                case 5:
                    return IS_PARTNER;
                case 6:
                    return LOSE_TIME;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id such as 7 raises
         * IllegalArgumentException with the message "Field 7 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int id) {
            _Fields fields = findByThriftId(id);
            if (fields == null) {
                throw new IllegalArgumentException(new StringBuilder().append("Field ").append(id).append(" doesn't exist!").toString());
            } else {
                return fields;
            }
        }

        public String getFieldName() {
            return _fieldName;
        }

        public short getThriftFieldId() {
            return _thriftId;
        }

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }
    }

    // Read-only map from each field to its name, requirement byte and value type, built and
    // registered with FieldMetaData in the static block.
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    // Bit positions within __isset_bitfield. The accessors below pass the literal positions 0, 1
    // and 2 rather than these constants, so the two must stay equal.
    private static final int __ID_ISSET_ID = 0;
    private static final int __IS_PARTNER_ISSET_ID = 1;
    private static final int __LOSE_TIME_ISSET_ID = 2;
    // Only the low three bits are used. For example, with id and lose_time set and is_partner
    // unset, bits 0 and 2 give the value 5.
    private byte __isset_bitfield = 0;
    // Filled in the static block with one factory for the standard scheme and one for the tuple
    // scheme; read and write fail with a NullPointerException for a protocol whose scheme class is
    // neither.
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

    private static class FeOriginStandardScheme extends StandardScheme<FeOrigin> {

        private FeOriginStandardScheme() {
        }

        @Override
        public void read(TProtocol tProtocol, FeOrigin origin) throws TException {
            // Loops over field headers until the stop marker, then runs validate. A known field id
            // arriving with an unexpected wire type is skipped, not rejected, so that field keeps
            // its prior value. Unknown ids are skipped as well, so extra fields from a peer are
            // tolerated.
            tProtocol.readStructBegin();
            while (true) {
                TField readFieldBegin = tProtocol.readFieldBegin();
                byte type = readFieldBegin.type;
                // A field header with type 0 is the stop marker that closes the struct.
                if (type == 0) {
                    tProtocol.readStructEnd();
                    origin.validate();
                    return;
                }
                switch (readFieldBegin.id) {
                    case 1:
                        if (type != 8) {
                            TProtocolUtil.skip(tProtocol, type);
                            break;
                        } else {
                            // Type 8 is the wire type that readI32 consumes here; the other cases
                            // pair their type codes with their read calls the same way.
                            origin.id = tProtocol.readI32();
                            origin.setIdIsSet(true);
                            break;
                        }
                    case 2:
                        if (type != 11) {
                            TProtocolUtil.skip(tProtocol, type);
                            break;
                        } else {
                            origin.name = tProtocol.readString();
                            origin.setNameIsSet(true);
                            break;
                        }
                    case 3:
                        if (type != 11) {
                            TProtocolUtil.skip(tProtocol, type);
                            break;
                        } else {
                            origin.short_name = tProtocol.readString();
                            origin.setShort_nameIsSet(true);
                            break;
                        }
                    case 4:
                        if (type != 11) {
                            TProtocolUtil.skip(tProtocol, type);
                            break;
                        } else {
                            origin.logo = tProtocol.readString();
                            origin.setLogoIsSet(true);
                            break;
                        }
                    case 5:
                        if (type != 2) {
                            TProtocolUtil.skip(tProtocol, type);
                            break;
                        } else {
                            origin.is_partner = tProtocol.readBool();
                            origin.setIs_partnerIsSet(true);
                            break;
                        }
                    case 6:
                        if (type != 10) {
                            TProtocolUtil.skip(tProtocol, type);
                            break;
                        } else {
                            origin.lose_time = tProtocol.readI64();
                            origin.setLose_timeIsSet(true);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(tProtocol, type);
                        break;
                }
                // Runs after every field, including skipped ones, so the protocol stays aligned
                // for the next header.
                tProtocol.readFieldEnd();
            }
        }

        @Override
        public void write(TProtocol tProtocol, FeOrigin origin) throws TException {
            // id, is_partner and lose_time are written unconditionally, even when their presence
            // bits are clear, so a peer receives 0 or false rather than a missing field. The
            // strings are written only when non-null.
            origin.validate();
            tProtocol.writeStructBegin(FeOrigin.STRUCT_DESC);
            tProtocol.writeFieldBegin(FeOrigin.ID_FIELD_DESC);
            tProtocol.writeI32(origin.id);
            tProtocol.writeFieldEnd();
            if (origin.name != null) {
                tProtocol.writeFieldBegin(FeOrigin.NAME_FIELD_DESC);
                tProtocol.writeString(origin.name);
                tProtocol.writeFieldEnd();
            }
            if (origin.short_name != null) {
                tProtocol.writeFieldBegin(FeOrigin.SHORT_NAME_FIELD_DESC);
                tProtocol.writeString(origin.short_name);
                tProtocol.writeFieldEnd();
            }
            if (origin.logo != null) {
                tProtocol.writeFieldBegin(FeOrigin.LOGO_FIELD_DESC);
                tProtocol.writeString(origin.logo);
                tProtocol.writeFieldEnd();
            }
            tProtocol.writeFieldBegin(FeOrigin.IS_PARTNER_FIELD_DESC);
            tProtocol.writeBool(origin.is_partner);
            tProtocol.writeFieldEnd();
            tProtocol.writeFieldBegin(FeOrigin.LOSE_TIME_FIELD_DESC);
            tProtocol.writeI64(origin.lose_time);
            tProtocol.writeFieldEnd();
            // The stop marker lets a reader's loop end; without it the reader would go on
            // consuming bytes as field headers.
            tProtocol.writeFieldStop();
            tProtocol.writeStructEnd();
        }
    }

    private static class FeOriginStandardSchemeFactory implements SchemeFactory {
        private FeOriginStandardSchemeFactory() {
        }

        @Override
        public FeOriginStandardScheme getScheme() {
            return new FeOriginStandardScheme();
        }
    }

    private static class FeOriginTupleScheme extends TupleScheme<FeOrigin> {
        private FeOriginTupleScheme() {
        }

        @Override
        public void read(TProtocol tProtocol, FeOrigin origin) throws TException {
            // The cast fails with ClassCastException unless the protocol really is a
            // TTupleProtocol. Bit i of the six-bit mask stands for field id i + 1, and values
            // follow in field-id order, which must match the write below exactly because no field
            // headers are present.
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            BitSet bitSet = tTupleProtocol.readBitSet(6);
            // A field whose bit is clear is not touched, so it keeps whatever value and presence
            // the object already had.
            if (bitSet.get(0)) {
                origin.id = tTupleProtocol.readI32();
                origin.setIdIsSet(true);
            }
            if (bitSet.get(1)) {
                origin.name = tTupleProtocol.readString();
                origin.setNameIsSet(true);
            }
            if (bitSet.get(2)) {
                origin.short_name = tTupleProtocol.readString();
                origin.setShort_nameIsSet(true);
            }
            if (bitSet.get(3)) {
                origin.logo = tTupleProtocol.readString();
                origin.setLogoIsSet(true);
            }
            if (bitSet.get(4)) {
                origin.is_partner = tTupleProtocol.readBool();
                origin.setIs_partnerIsSet(true);
            }
            if (bitSet.get(5)) {
                origin.lose_time = tTupleProtocol.readI64();
                origin.setLose_timeIsSet(true);
            }
        }

        @Override
        public void write(TProtocol tProtocol, FeOrigin origin) throws TException {
            TTupleProtocol tTupleProtocol = (TTupleProtocol) tProtocol;
            // Builds the mask from the presence checks, then writes the values in the same order.
            // For example, with only id and logo set, bits 0 and 3 are set, and the stream holds
            // the mask, one i32 and one string. Unlike the standard scheme, primitives whose bits
            // are clear are left out.
            BitSet bitSet = new BitSet();
            if (origin.isSetId()) {
                bitSet.set(0);
            }
            if (origin.isSetName()) {
                bitSet.set(1);
            }
            if (origin.isSetShort_name()) {
                bitSet.set(2);
            }
            if (origin.isSetLogo()) {
                bitSet.set(3);
            }
            if (origin.isSetIs_partner()) {
                bitSet.set(4);
            }
            if (origin.isSetLose_time()) {
                bitSet.set(5);
            }
            tTupleProtocol.writeBitSet(bitSet, 6);
            if (origin.isSetId()) {
                tTupleProtocol.writeI32(origin.id);
            }
            if (origin.isSetName()) {
                tTupleProtocol.writeString(origin.name);
            }
            if (origin.isSetShort_name()) {
                tTupleProtocol.writeString(origin.short_name);
            }
            if (origin.isSetLogo()) {
                tTupleProtocol.writeString(origin.logo);
            }
            if (origin.isSetIs_partner()) {
                tTupleProtocol.writeBool(origin.is_partner);
            }
            if (origin.isSetLose_time()) {
                tTupleProtocol.writeI64(origin.lose_time);
            }
        }
    }

    private static class FeOriginTupleSchemeFactory implements SchemeFactory {
        private FeOriginTupleSchemeFactory() {
        }

        @Override
        public FeOriginTupleScheme getScheme() {
            return new FeOriginTupleScheme();
        }
    }

    // Leaves every string null and every presence bit clear, so no field counts as set.
    public FeOrigin() {
    }

    static {
        // Registers both schemes before the metadata map is built; both are needed by the read and
        // write dispatch.
        schemes.put(StandardScheme.class, new FeOriginStandardSchemeFactory());
        schemes.put(TupleScheme.class, new FeOriginTupleSchemeFactory());
        // Each entry records the wire name, requirement byte 3, and the value type, with a Java
        // type name for the primitive fields.
        Map map = new EnumMap(_Fields.class);
        map.put(_Fields.ID, new FieldMetaData("id", (byte) 3, new FieldValueMetaData((byte) 8, "int")));
        map.put(_Fields.NAME, new FieldMetaData("name", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.SHORT_NAME, new FieldMetaData("short_name", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.LOGO, new FieldMetaData("logo", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.IS_PARTNER, new FieldMetaData("is_partner", (byte) 3, new FieldValueMetaData((byte) 2, "boolean")));
        map.put(_Fields.LOSE_TIME, new FieldMetaData("lose_time", (byte) 3, new FieldValueMetaData((byte) 10, "long")));
        metaDataMap = Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(FeOrigin.class, metaDataMap);
    }

    // Marks id, is_partner and lose_time as set whatever values are passed. Each string counts as
    // set only if the argument is non-null.
    public FeOrigin(
            int id,
            String name,
            String short_name,
            String logo,
            boolean is_partner,
            long lose_time) {
        // The field initializers have run by the time the body starts, so __isset_bitfield begins
        // at 0 here.
        this();
        this.id = id;
        setIdIsSet(true);
        this.name = name;
        this.short_name = short_name;
        this.logo = logo;
        this.is_partner = is_partner;
        setIs_partnerIsSet(true);
        this.lose_time = lose_time;
        setLose_timeIsSet(true);
    }

    // Copies the whole presence byte first, so the copy's bits match the source exactly, then the
    // values. String references are shared, which is enough because Java strings are immutable. A
    // null argument throws NullPointerException.
    public FeOrigin(FeOrigin origin) {
        __isset_bitfield = origin.__isset_bitfield;
        this.id = origin.id;
        if (origin.isSetName()) {
            this.name = origin.name;
        }
        if (origin.isSetShort_name()) {
            this.short_name = origin.short_name;
        }
        if (origin.isSetLogo()) {
            this.logo = origin.logo;
        }
        this.is_partner = origin.is_partner;
        this.lose_time = origin.lose_time;
    }

    // Returns an independent object holding equal values and identical presence state.
    public FeOrigin deepCopy() {
        return new FeOrigin(this);
    }

    // After this, isSet returns false for all six fields and the values are back at their
    // defaults.
    public void clear() {
        setIdIsSet(false);
        this.id = 0;
        this.name = null;
        this.short_name = null;
        this.logo = null;
        setIs_partnerIsSet(false);
        this.is_partner = false;
        setLose_timeIsSet(false);
        this.lose_time = 0;
    }

    public int getId() {
        return this.id;
    }

    // Returns this so calls can be chained; storing 0 still marks id as set.
    public FeOrigin setId(int id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    // Clears only the bit. getId still returns the old value, and equals still compares it.
    public void unsetId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setIdIsSet(boolean flag) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, flag);
    }

    public String getName() {
        return this.name;
    }

    // Passing null makes name unset, since presence for strings is simply non-null.
    public FeOrigin setName(String name) {
        this.name = name;
        return this;
    }

    public void unsetName() {
        this.name = null;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    // Passing true does nothing, because presence follows the value. The readers call it right
    // after assigning a string, where it has no effect.
    public void setNameIsSet(boolean flag) {
        if (!flag) {
            this.name = null;
        }
    }

    public String getShort_name() {
        return this.short_name;
    }

    public FeOrigin setShort_name(String short_name) {
        this.short_name = short_name;
        return this;
    }

    public void unsetShort_name() {
        this.short_name = null;
    }

    public boolean isSetShort_name() {
        return this.short_name != null;
    }

    public void setShort_nameIsSet(boolean flag) {
        if (!flag) {
            this.short_name = null;
        }
    }

    public String getLogo() {
        return this.logo;
    }

    public FeOrigin setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public void unsetLogo() {
        this.logo = null;
    }

    public boolean isSetLogo() {
        return this.logo != null;
    }

    public void setLogoIsSet(boolean flag) {
        if (!flag) {
            this.logo = null;
        }
    }

    public boolean isIs_partner() {
        return this.is_partner;
    }

    // Storing false still marks the field as set, which is what distinguishes an explicit false
    // from an unset one.
    public FeOrigin setIs_partner(boolean is_partner) {
        this.is_partner = is_partner;
        setIs_partnerIsSet(true);
        return this;
    }

    // As with unsetId, the stored boolean is left in place.
    public void unsetIs_partner() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetIs_partner() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setIs_partnerIsSet(boolean flag) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, flag);
    }

    public long getLose_time() {
        return this.lose_time;
    }

    // Returns this for chaining, and marks the field set even for 0.
    public FeOrigin setLose_time(long lose_time) {
        this.lose_time = lose_time;
        setLose_timeIsSet(true);
        return this;
    }

    // Clears the presence bit but leaves the stored long.
    public void unsetLose_time() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetLose_time() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setLose_timeIsSet(boolean flag) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, flag);
    }

    // A null value unsets the field. Any other value is cast to the field's boxed type, so passing
    // an Integer for LOSE_TIME throws ClassCastException instead of converting.
    @Override
    public void setFieldValue(_Fields fields, Object value) {
        switch (fields) {
            case ID:
                if (value == null) {
                    unsetId();
                    return;
                } else {
                    setId((Integer)value);
                    return;
                }
            case NAME:
                if (value == null) {
                    unsetName();
                    return;
                } else {
                    setName((String)value);
                    return;
                }
            case SHORT_NAME:
                if (value == null) {
                    unsetShort_name();
                    return;
                } else {
                    setShort_name((String)value);
                    return;
                }
            case LOGO:
                if (value == null) {
                    unsetLogo();
                    return;
                } else {
                    setLogo((String)value);
                    return;
                }
            case IS_PARTNER:
                if (value == null) {
                    unsetIs_partner();
                    return;
                } else {
                    setIs_partner((Boolean)value);
                    return;
                }
            case LOSE_TIME:
                if (value == null) {
                    unsetLose_time();
                    return;
                } else {
                    setLose_time((Long)value);
                    return;
                }
            default:
        }
    }

    // Primitive fields come back boxed and hold their stored value even when unset. For example,
    // after unsetId with id 5, this still returns 5.
    public Object getFieldValue(_Fields fields) {
        switch (fields) {
            case ID:
                return Integer.valueOf(getId());
            case NAME:
                return getName();
            case SHORT_NAME:
                return getShort_name();
            case LOGO:
                return getLogo();
            case IS_PARTNER:
                return isIs_partner();
            case LOSE_TIME:
                return Long.valueOf(getLose_time());
            default:
                throw new IllegalStateException();
        }
    }

    // A null argument throws IllegalArgumentException before the switch runs.
    public boolean isSet(_Fields fields) {
        if (fields == null) {
            throw new IllegalArgumentException();
        }
        switch (fields) {
            case ID:
                return isSetId();
            case NAME:
                return isSetName();
            case SHORT_NAME:
                return isSetShort_name();
            case LOGO:
                return isSetLogo();
            case IS_PARTNER:
                return isSetIs_partner();
            case LOSE_TIME:
                return isSetLose_time();
            default:
                throw new IllegalStateException();
        }
    }

    public int hashCode() {
        return 0;
    }

    // Returns false for null or any other type, and delegates to the typed overload otherwise.
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof FeOrigin) {
            return equals((FeOrigin) that);
        }
        return false;
    }

    // Primitive fields are compared by value with presence bits ignored, so an object built with
    // the default constructor equals one where setId(0) was called. Strings match when both are
    // null, or both are non-null and equal.
    public boolean equals(FeOrigin origin) {
        if (origin == null) {
            return false;
        }
        if (this.id != origin.id) {
            return false;
        }
        boolean isSetName = isSetName();
        boolean isSetName2 = origin.isSetName();
        // Fails when exactly one side is set, or both are set with different text; when neither is
        // set, the first test is false and the check passes.
        if ((isSetName || isSetName2) && (!isSetName || !isSetName2 || !this.name.equals(origin.name))) {
            return false;
        }
        boolean isSetShort_name = isSetShort_name();
        boolean isSetShort_name2 = origin.isSetShort_name();
        if ((isSetShort_name || isSetShort_name2) && (!isSetShort_name || !isSetShort_name2 || !this.short_name.equals(origin.short_name))) {
            return false;
        }
        boolean isSetLogo = isSetLogo();
        boolean isSetLogo2 = origin.isSetLogo();
        if ((isSetLogo || isSetLogo2) && (!isSetLogo || !isSetLogo2 || !this.logo.equals(origin.logo))) {
            return false;
        }
        if (this.is_partner != origin.is_partner) {
            return false;
        }
        if (this.lose_time != origin.lose_time) {
            return false;
        }
        return true;
    }

    // Orders field by field in id order. For each field, presence is compared first: unset sorts
    // before set, because Boolean false is less than true. Values are compared only when both
    // sides are set. Objects of different runtime classes are ordered by class name, and a null
    // argument throws NullPointerException.
    @Override
    public int compareTo(FeOrigin o) {
        if (!getClass().equals(o.getClass())) {
            return getClass().getName().compareTo(o.getClass().getName());
        }
        int compare = Boolean.valueOf(isSetId()).compareTo(o.isSetId());
        if (compare != 0) {
            return compare;
        }
        // The value is compared only when both sides are set, since the presence comparison above
        // has already returned if they differ.
        if (isSetId() && (compare = TBaseHelper.compareTo(this.id, o.id)) != 0) {
            return compare;
        }
        int compare2 = Boolean.valueOf(isSetName()).compareTo(o.isSetName());
        if (compare2 != 0) {
            return compare2;
        }
        if (isSetName() && (compare2 = TBaseHelper.compareTo(this.name, o.name)) != 0) {
            return compare2;
        }
        int compare3 = Boolean.valueOf(isSetShort_name()).compareTo(o.isSetShort_name());
        if (compare3 != 0) {
            return compare3;
        }
        if (isSetShort_name() && (compare3 = TBaseHelper.compareTo(this.short_name, o.short_name)) != 0) {
            return compare3;
        }
        int compare4 = Boolean.valueOf(isSetLogo()).compareTo(o.isSetLogo());
        if (compare4 != 0) {
            return compare4;
        }
        if (isSetLogo() && (compare4 = TBaseHelper.compareTo(this.logo, o.logo)) != 0) {
            return compare4;
        }
        int compare5 = Boolean.valueOf(isSetIs_partner()).compareTo(o.isSetIs_partner());
        if (compare5 != 0) {
            return compare5;
        }
        if (isSetIs_partner() && (compare5 = TBaseHelper.compareTo(this.is_partner, o.is_partner)) != 0) {
            return compare5;
        }
        int compare6 = Boolean.valueOf(isSetLose_time()).compareTo(o.isSetLose_time());
        if (compare6 != 0) {
            return compare6;
        }
        // For the last field, returns 0 when lose_time is unset on both sides or the values are
        // equal, and the value comparison otherwise.
        if (!isSetLose_time() || (compare6 = TBaseHelper.compareTo(this.lose_time, o.lose_time)) == 0) {
            return 0;
        }
        return compare6;
    }

    // Delegates to the enum lookup, so ids other than 1 to 6 yield null.
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    // The protocol's scheme class selects the standard or tuple scheme, and a fresh scheme object
    // is made on each call.
    @Override
    public void read(TProtocol iProtocol) throws TException {
        (schemes.get(iProtocol.getScheme())).getScheme().read(iProtocol, this);
    }

    // Uses the same dispatch as read, so an object written with one protocol must be read back
    // with a protocol of the same scheme.
    @Override
    public void write(TProtocol oProtocol) throws TException {
        (schemes.get(oProtocol.getScheme())).getScheme().write(oProtocol, this);
    }

    // Prints the stored primitive values whether or not their presence bits are set, so an unset
    // id shows as its old or default value.
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FeOrigin(");
        sb.append("id:");
        sb.append(this.id);
        sb.append(", ");
        sb.append("name:");
        if (this.name == null) {
            sb.append("null");
        } else {
            sb.append(this.name);
        }
        sb.append(", ");
        sb.append("short_name:");
        if (this.short_name == null) {
            sb.append("null");
        } else {
            sb.append(this.short_name);
        }
        sb.append(", ");
        sb.append("logo:");
        if (this.logo == null) {
            sb.append("null");
        } else {
            sb.append(this.logo);
        }
        sb.append(", ");
        sb.append("is_partner:");
        sb.append(this.is_partner);
        sb.append(", ");
        sb.append("lose_time:");
        sb.append(this.lose_time);
        sb.append(")");
        return sb.toString();
    }

    // Has no checks, so no field is required. It still runs at the end of a standard read and the
    // start of a standard write, which gives one place for such checks.
    public void validate() throws TException {
    }

    // Java serialization writes this object's compact-protocol encoding into the object stream,
    // and any Thrift failure is wrapped in an IOException.
    private void writeObject(ObjectOutputStream oos) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(oos)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    // Clears every presence bit before reading, so only fields present in the stream end up marked
    // as set.
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(ois)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }
}
