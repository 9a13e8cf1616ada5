/*
 * Defines a Thrift struct with one int and three string fields, and converts it to and from Thrift
 * protocols and Java serialization. Presence of the int id is tracked in a one-byte bit field,
 * while each string counts as present only when it is non-null. Reads and writes go through a
 * static map from scheme class to factory, choosing either a tagged field-by-field encoding or a
 * compact tuple encoding led by a presence bit set. A static block registers field metadata with
 * the Thrift library when the class loads.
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

/**
 * Holds one record as four public fields, so callers can read and assign them directly, bypassing
 * the setters and the id presence bit.
 */
public class SysAdminUser implements TBase<SysAdminUser, SysAdminUser._Fields>, Serializable, Cloneable, Comparable<SysAdminUser> {
    private static final TStruct STRUCT_DESC = new TStruct("SysAdminUser");
    /**
     * Wire descriptor for field id 1 with Thrift type I32. The standard scheme's write uses it to
     * tag the value on the wire.
     */
    private static final TField ID_FIELD_DESC = new TField("id", (byte) 8, (short) 1);
    /**
     * Wire descriptor for field id 2 with Thrift type STRING. The three string descriptors differ
     * only in name and id.
     */
    private static final TField EMAIL_FIELD_DESC = new TField("email", (byte) 11, (short) 2);
    private static final TField LOGIN_NAME_FIELD_DESC = new TField("login_name", (byte) 11, (short) 3);
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 4);
    /**
     * Maps StandardScheme or TupleScheme to the factory that builds the matching private scheme.
     * It is filled in the static block further down, and read and write look it up with
     * protocol.getScheme().
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Bit position of id in __isset_bitfield. An int cannot be null, so this bit is the only
     * record of whether id was assigned.
     */
    private static final int __ID_ISSET_ID = 0;
    /**
     * Starts at 0, so id counts as unset until a setter, the full constructor or a read sets bit
     * 0.
     */
    private byte __isset_bitfield = 0;
    public int id;
    public String email;
    public String login_name;
    public String name;

    public SysAdminUser() {
    }

    /**
     * Marks id as set even when the value passed is 0. The string arguments may be null, which
     * leaves them unset.
     */
    public SysAdminUser(int id, String email, String login_name, String name) {
        this();
        this.id = id;
        setIdIsSet(true);
        this.email = email;
        this.login_name = login_name;
        this.name = name;
    }

    /**
     * Copies the bit field first so id presence carries over along with its value. Strings are
     * immutable, so sharing the references gives an independent copy.
     */
    public SysAdminUser(SysAdminUser __this__SysAdminUser) {
        __isset_bitfield = __this__SysAdminUser.__isset_bitfield;
        this.id = __this__SysAdminUser.id;
        if (__this__SysAdminUser.isSetEmail()) {
            this.email = __this__SysAdminUser.email;
        }
        if (__this__SysAdminUser.isSetLogin_name()) {
            this.login_name = __this__SysAdminUser.login_name;
        }
        if (__this__SysAdminUser.isSetName()) {
            this.name = __this__SysAdminUser.name;
        }
    }

    /**
     * Java deserialization runs no constructor, so the bit field is zeroed here before decoding
     * with the compact protocol. Id presence then reflects only what the stream holds. A
     * TException is wrapped in an IOException, as the serialization contract requires.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Encodes the whole struct with the compact protocol into the object stream, so Java
     * serialization and Thrift stay byte-compatible.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    @Override
    public void clear() {
        setIdIsSet(false);
        this.id = 0;
        this.email = null;
        this.login_name = null;
        this.name = null;
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof SysAdminUser) {
            return equals((SysAdminUser) that);
        }
        return false;
    }

    public String getEmail() {
        return this.email;
    }

    public int getId() {
        return this.id;
    }

    public String getLogin_name() {
        return this.login_name;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * A string field is present exactly when it is non-null. The other two string checks follow
     * the same rule.
     */
    public boolean isSetEmail() {
        return this.email != null;
    }

    /**
     * Tests bit 0 of the bit field. The value of id plays no part, so id 0 can still count as set.
     */
    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public boolean isSetLogin_name() {
        return this.login_name != null;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    @Override
    public void read(TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
    }

    public SysAdminUser setEmail(String email) {
        this.email = email;
        return this;
    }

    /**
     * Passing true does nothing, because presence follows the non-null value. The read paths
     * therefore assign the field before calling this.
     */
    public void setEmailIsSet(boolean value) {
        if (!value) {
            this.email = null;
        }
    }

    /**
     * Returns this so calls can be chained, and marks id as set.
     */
    public SysAdminUser setId(int id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    /**
     * Sets or clears bit 0 without touching the other bits of the byte.
     */
    public void setIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public SysAdminUser setLogin_name(String login_name) {
        this.login_name = login_name;
        return this;
    }

    public void setLogin_nameIsSet(boolean value) {
        if (!value) {
            this.login_name = null;
        }
    }

    public SysAdminUser setName(String name) {
        this.name = name;
        return this;
    }

    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SysAdminUser(");
        sb.append("id:");
        sb.append(this.id);
        sb.append(", ");
        sb.append("email:");
        if (this.email == null) {
            sb.append("null");
        } else {
            sb.append(this.email);
        }
        sb.append(", ");
        sb.append("login_name:");
        if (this.login_name == null) {
            sb.append("null");
        } else {
            sb.append(this.login_name);
        }
        sb.append(", ");
        sb.append("name:");
        if (this.name == null) {
            sb.append("null");
        } else {
            sb.append(this.name);
        }
        sb.append(")");
        return sb.toString();
    }

    public void unsetEmail() {
        this.email = null;
    }

    /**
     * Clears only the presence bit. The stored int stays as it was and still shows in toString and
     * equals.
     */
    public void unsetId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public void unsetLogin_name() {
        this.login_name = null;
    }

    public void unsetName() {
        this.name = null;
    }

    /**
     * Performs no checks, so the calls from the standard scheme at the end of read and the start
     * of write never throw from here.
     */
    public void validate() throws TException {
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
    }

    @Override
    public int compareTo(SysAdminUser other) {
        // Instances of different runtime classes are ordered by class name, so this never compares
        // fields across subclasses.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        // Boolean ordering puts false before true. For example, if this has id set to 5 and other
        // has id unset, the result is 1, so an unset field sorts first.
        int lastComparison = Boolean.valueOf(isSetId()).compareTo(Boolean.valueOf(other.isSetId()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetId()) {
            int lastComparison2 = TBaseHelper.compareTo(this.id, other.id);
            if (lastComparison2 != 0) {
                return lastComparison2;
            }
        }
        int lastComparison3 = Boolean.valueOf(isSetEmail()).compareTo(Boolean.valueOf(other.isSetEmail()));
        if (lastComparison3 != 0) {
            return lastComparison3;
        }
        if (isSetEmail()) {
            int lastComparison4 = TBaseHelper.compareTo(this.email, other.email);
            if (lastComparison4 != 0) {
                return lastComparison4;
            }
        }
        int lastComparison5 = Boolean.valueOf(isSetLogin_name()).compareTo(Boolean.valueOf(other.isSetLogin_name()));
        if (lastComparison5 != 0) {
            return lastComparison5;
        }
        if (isSetLogin_name()) {
            int lastComparison6 = TBaseHelper.compareTo(this.login_name, other.login_name);
            if (lastComparison6 != 0) {
                return lastComparison6;
            }
        }
        int lastComparison7 = Boolean.valueOf(isSetName()).compareTo(Boolean.valueOf(other.isSetName()));
        if (lastComparison7 != 0) {
            return lastComparison7;
        }
        if (isSetName()) {
            int lastComparison8 = TBaseHelper.compareTo(this.name, other.name);
            if (lastComparison8 != 0) {
                return lastComparison8;
            }
        }
        return 0;
    }

    @Override
    public SysAdminUser deepCopy() {
        return new SysAdminUser(this);
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ID:
                return Integer.valueOf(getId());
            case EMAIL:
                return getEmail();
            case LOGIN_NAME:
                return getLogin_name();
            case NAME:
                return getName();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case ID:
                return isSetId();
            case EMAIL:
                return isSetEmail();
            case LOGIN_NAME:
                return isSetLogin_name();
            case NAME:
                return isSetName();
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ID:
                if (value == null) {
                    unsetId();
                    return;
                } else {
                    setId(((Integer) value).intValue());
                    return;
                }
            case EMAIL:
                if (value == null) {
                    unsetEmail();
                    return;
                } else {
                    setEmail((String) value);
                    return;
                }
            case LOGIN_NAME:
                if (value == null) {
                    unsetLogin_name();
                    return;
                } else {
                    setLogin_name((String) value);
                    return;
                }
            case NAME:
                if (value == null) {
                    unsetName();
                    return;
                } else {
                    setName((String) value);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Compares id by value only, ignoring its presence bit. Strings must be either both absent or
     * both present and equal.
     */
    public boolean equals(SysAdminUser that) {
        if (that == null) {
            return false;
        }
        if (this.id != that.id) {
            return false;
        }
        boolean this_present_email = isSetEmail();
        boolean that_present_email = that.isSetEmail();
        // Runs the check only when at least one side has an email. Then both must have one, which
        // also keeps the equals call below from seeing a null.
        if (this_present_email || that_present_email) {
            if (!this_present_email || !that_present_email) {
                return false;
            }
            if (!this.email.equals(that.email)) {
                return false;
            }
        }
        boolean this_present_login_name = isSetLogin_name();
        boolean that_present_login_name = that.isSetLogin_name();
        if (this_present_login_name || that_present_login_name) {
            if (!this_present_login_name || !that_present_login_name) {
                return false;
            }
            if (!this.login_name.equals(that.login_name)) {
                return false;
            }
        }
        boolean this_present_name = isSetName();
        boolean that_present_name = that.isSetName();
        if (this_present_name || that_present_name) {
            if (!this_present_name || !that_present_name) {
                return false;
            }
            if (!this.name.equals(that.name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps each field to its Thrift id and wire name. The ids must match the descriptors above and
     * the switch cases in the schemes.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short) 1, "id"),
        EMAIL((short) 2, "email"),
        LOGIN_NAME((short) 3, "login_name"),
        NAME((short) 4, "name");
        
        /**
         * Index from wire name to constant, built once in the static block below when the enum
         * class loads.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final short _thriftId;
        private final String _fieldName;

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Hard-coded switch over ids 1 to 4. Any other id, zero or negative included, returns
         * null.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ID;
                case 2:
                    return EMAIL;
                case 3:
                    return LOGIN_NAME;
                case 4:
                    return NAME;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException with
         * the id in its message.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Exact, case-sensitive match on the wire name. An unknown name returns null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        @Override
        public short getThriftFieldId() {
            return this._thriftId;
        }

        @Override
        public String getFieldName() {
            return this._fieldName;
        }
    }

    static {
        // Registers both scheme factories before any read or write can run, since the dispatch in
        // read and write depends on this map.
        schemes.put(StandardScheme.class, new SysAdminUserStandardSchemeFactory());
        schemes.put(TupleScheme.class, new SysAdminUserTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        // Each entry records the field name, the default requirement level and the Thrift value
        // type, I32 for id and STRING for the others.
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte) 3, new FieldValueMetaData((byte) 8, "int")));
        tmpMap.put(_Fields.EMAIL, new FieldMetaData("email", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.LOGIN_NAME, new FieldMetaData("login_name", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the read-only map in the library's global registry, keyed by this class.
        FieldMetaData.addStructMetaDataMap(SysAdminUser.class, metaDataMap);
    }

    private static class SysAdminUserStandardSchemeFactory implements SchemeFactory {
        private SysAdminUserStandardSchemeFactory() {
        }

        @Override
        public SysAdminUserStandardScheme getScheme() {
            return new SysAdminUserStandardScheme();
        }
    }

    /**
     * Tagged encoding: each field carries its id and type, so fields may arrive in any order or be
     * missing.
     */
    private static class SysAdminUserStandardScheme extends StandardScheme<SysAdminUser> {
        private SysAdminUserStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, SysAdminUser struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                // Accepts a known id only when the wire type matches, 8 for id and 11 for strings.
                // A mismatch is skipped and the field is left unchanged.
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 8) {
                            struct.id = iprot.readI32();
                            struct.setIdIsSet(true);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 2:
                        if (schemeField.type == 11) {
                            struct.email = iprot.readString();
                            struct.setEmailIsSet(true);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 3:
                        if (schemeField.type == 11) {
                            struct.login_name = iprot.readString();
                            struct.setLogin_nameIsSet(true);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    case 4:
                        if (schemeField.type == 11) {
                            struct.name = iprot.readString();
                            struct.setNameIsSet(true);
                            break;
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                    // Unknown field ids are skipped whole, so input carrying extra fields still
                    // decodes.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                // Closes each field before the next readFieldBegin, including for skipped fields.
                iprot.readFieldEnd();
            }
        }

        @Override
        public void write(TProtocol oprot, SysAdminUser struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(SysAdminUser.STRUCT_DESC);
            oprot.writeFieldBegin(SysAdminUser.ID_FIELD_DESC);
            oprot.writeI32(struct.id);
            oprot.writeFieldEnd();
            if (struct.email != null) {
                oprot.writeFieldBegin(SysAdminUser.EMAIL_FIELD_DESC);
                oprot.writeString(struct.email);
                oprot.writeFieldEnd();
            }
            if (struct.login_name != null) {
                oprot.writeFieldBegin(SysAdminUser.LOGIN_NAME_FIELD_DESC);
                oprot.writeString(struct.login_name);
                oprot.writeFieldEnd();
            }
            if (struct.name != null) {
                oprot.writeFieldBegin(SysAdminUser.NAME_FIELD_DESC);
                oprot.writeString(struct.name);
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the field list that the read loop waits for.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class SysAdminUserTupleSchemeFactory implements SchemeFactory {
        private SysAdminUserTupleSchemeFactory() {
        }

        @Override
        public SysAdminUserTupleScheme getScheme() {
            return new SysAdminUserTupleScheme();
        }
    }

    /**
     * Untagged encoding: a 4-bit presence mask followed by the present values in fixed order. Both
     * sides must agree on this layout, since no ids or types are on the wire.
     */
    private static class SysAdminUserTupleScheme extends TupleScheme<SysAdminUser> {
        private SysAdminUserTupleScheme() {
        }

        @Override
        public void write(TProtocol prot, SysAdminUser struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            // Bit i stands for field i+1. For example, id set and name set gives bits 0 and 3,
            // followed by one I32 and then one string.
            if (struct.isSetId()) {
                optionals.set(0);
            }
            if (struct.isSetEmail()) {
                optionals.set(1);
            }
            if (struct.isSetLogin_name()) {
                optionals.set(2);
            }
            if (struct.isSetName()) {
                optionals.set(3);
            }
            oprot.writeBitSet(optionals, 4);
            // Values must follow the same order as the mask bits, because read consumes them
            // positionally.
            if (struct.isSetId()) {
                oprot.writeI32(struct.id);
            }
            if (struct.isSetEmail()) {
                oprot.writeString(struct.email);
            }
            if (struct.isSetLogin_name()) {
                oprot.writeString(struct.login_name);
            }
            if (struct.isSetName()) {
                oprot.writeString(struct.name);
            }
        }

        @Override
        public void read(TProtocol prot, SysAdminUser struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                struct.id = iprot.readI32();
                struct.setIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.email = iprot.readString();
                struct.setEmailIsSet(true);
            }
            if (incoming.get(2)) {
                struct.login_name = iprot.readString();
                struct.setLogin_nameIsSet(true);
            }
            if (incoming.get(3)) {
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }
        }
    }
}
