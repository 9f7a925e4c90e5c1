/*
 * Holds one event record as a protobuf lite message: an optional NetInfo header plus at most one
 * body, picked from seven body types that share a single oneof slot. payloadCase_ and payload_ are
 * changed together by every private setter, merge and clear, and each typed getter falls back to
 * its type's default instance when another case is active. GenericEventBuilder is the public way
 * to change values: each mutator calls copyOnWrite and then forwards to the private method.
 * Parsing, merging, building and parser creation all run through dynamicMethod, while
 * getSerializedSize and writeTo emit the header first and then the active body.
 */
package com.talvetra.platform.metatransfer.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import app.event.batch.ClickBody;
import app.event.batch.GenericEventOrBuilder;
import app.event.batch.LaunchEventBody;
import app.event.batch.NetInfo;
import app.event.batch.PlayEventBody;
import app.event.batch.ProduceEventBody;
import app.event.batch.PvEventBody;
import app.event.batch.ShowEventBody;
import app.event.batch.TaskEventBody;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code GenericEvent}
 */
public  final class GenericEvent extends
        GeneratedMessageLite<GenericEvent, GenericEvent.GenericEventBuilder> implements
        GenericEventOrBuilder {
    /**
     * Kept private, so instances come only from the static DEFAULT_INSTANCE block and from the
     * NEW_MUTABLE_INSTANCE branch of dynamicMethod. A new instance starts with no header and
     * payloadCase_ 0.
     */
    private GenericEvent() {
    }
    /**
     * Names which body the oneof slot holds. Each constant's number equals the wire field number
     * of its body type, and PAYLOAD_NOT_SET takes 0, which no field uses.
     */
    public enum PayloadCase
            implements Internal.EnumLite {
        LAUNCH_EVENT_BODY(2),
        PV_EVENT_BODY(3),
        SHOW_EVENT_BODY(4),
        CLICK_EVENT_BODY(5),
        PLAY_EVENT_BODY(6),
        PRODUCE_EVENT_BODY(7),
        TASK_EVENT_BODY(8),
        PAYLOAD_NOT_SET(0);
        private final int value;
        private PayloadCase(int value) {
            this.value = value;
        }
        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static PayloadCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a stored case number back to its constant. Any number outside 0 and 2 through 8
         * gives null, so both 1 (the header's field number) and 9 return null rather than a
         * constant.
         */
        public static PayloadCase forNumber(int value) {
            switch (value) {
                case 2: return LAUNCH_EVENT_BODY;
                case 3: return PV_EVENT_BODY;
                case 4: return SHOW_EVENT_BODY;
                case 5: return CLICK_EVENT_BODY;
                case 6: return PLAY_EVENT_BODY;
                case 7: return PRODUCE_EVENT_BODY;
                case 8: return TASK_EVENT_BODY;
                case 0: return PAYLOAD_NOT_SET;
                default: return null;
            }
        }
        @Override
        public int getNumber() {
            return this.value;
        }
    };

    /**
     * Discriminator for the oneof. 0 means empty, and 2 through 8 mean payload_ holds the body
     * with that field number. Every writer in this class sets it together with payload_, which is
     * what lets a typed getter cast payload_ once the number matches.
     */
    private int payloadCase_ = 0;
    /**
     * Holds the single active body. It is typed as Object because it may be any of seven message
     * classes, and it is null on a fresh instance and after any clear.
     */
    private Object payload_;
    /**
     * Converts the stored number through forNumber. The writers here only store 0, 2 through 8, or
     * another GenericEvent's non-zero case, so the result is never null.
     */
    @Override
    public PayloadCase
            getPayloadCase() {
        return PayloadCase.forNumber(
                payloadCase_);
    }

    /**
     * Resets both halves of the oneof together, so no getter can see a leftover body under a zero
     * case. Only the builder's clearPayload reaches it.
     */
    private void clearPayload() {
        payloadCase_ = 0;
        payload_ = null;
    }

    public static final int HEADER_FIELD_NUMBER = 1;
    /**
     * Null means the header is absent. hasHeader reads this directly, and getHeader and writeTo
     * use it to choose between the default instance and real output.
     */
    private NetInfo header_;
    /**
     * <code>NetInfo header = 1;</code>
     */
    @Override
    public boolean hasHeader() {
        return header_ != null;
    }
    /**
     * <code>NetInfo header = 1;</code>
     */
    @Override
    public NetInfo getHeader() {
        // Never returns null: an absent header reads as NetInfo's default instance. Callers that
        // must tell absence apart from an empty header need hasHeader.
        return header_ == null ? NetInfo.getDefaultInstance() : header_;
    }
    /**
     * <code>NetInfo header = 1;</code>
     */
    private void setHeader(NetInfo value) {
        // Refuses null, so removing the header has to go through clearHeader; otherwise null
        // stored here would read as an absent header.
        if (value == null) {
            throw new NullPointerException();
        }
        header_ = value;
    }
    /**
     * <code>NetInfo header = 1;</code>
     */
    private void setHeader(
            NetInfo.Builder builderForValue) {
        // Stores the message produced by build rather than the builder, so later edits to
        // builderForValue do not reach this event.
        header_ = builderForValue.build();
    }
    /**
     * <code>NetInfo header = 1;</code>
     */
    private void mergeHeader(NetInfo value) {
        // Merges field by field only when a real header is already stored, in which case fields
        // set in value override and all others are kept. With no header, or with only the shared
        // default instance, value is stored as is. buildPartial skips the initialization check.
        if (header_ != null &&
                header_ != NetInfo.getDefaultInstance()) {
            header_ =
                    NetInfo.newBuilder(header_).mergeFrom(value).buildPartial();
        } else {
            header_ = value;
        }
    }
    /**
     * <code>NetInfo header = 1;</code>
     */
    private void clearHeader() {  header_ = null;
    }

    public static final int LAUNCH_EVENT_BODY_FIELD_NUMBER = 2;
    /**
     * <pre>
     * 事件体
     * </pre>
     *
     * <code>LaunchEventBody launch_event_body = 2;</code>
     */
    @Override
    public LaunchEventBody getLaunchEventBody() {
        // Returns the stored body only while the case is 2. In any other case, such as a
        // PvEventBody being set, it returns LaunchEventBody's default instance, never null.
        if (payloadCase_ == 2) {
            return (LaunchEventBody) payload_;
        }
        return LaunchEventBody.getDefaultInstance();
    }
    /**
     * <pre>
     * 事件体
     * </pre>
     *
     * <code>LaunchEventBody launch_event_body = 2;</code>
     */
    private void setLaunchEventBody(LaunchEventBody value) {
        // Null is refused before either field changes, so a failed call leaves the previous body
        // and case untouched.
        if (value == null) {
            throw new NullPointerException();
        }
        payload_ = value;
        // Setting the case drops whatever body was active before. For example, a ShowEventBody
        // under case 4 is gone once this stores a launch body under case 2.
        payloadCase_ = 2;
    }
    /**
     * <pre>
     * 事件体
     * </pre>
     *
     * <code>LaunchEventBody launch_event_body = 2;</code>
     */
    private void setLaunchEventBody(
            LaunchEventBody.Builder builderForValue) {
        // build runs first, so if it throws, neither payload_ nor the case has changed.
        payload_ = builderForValue.build();
        payloadCase_ = 2;
    }
    /**
     * <pre>
     * 事件体
     * </pre>
     *
     * <code>LaunchEventBody launch_event_body = 2;</code>
     */
    private void mergeLaunchEventBody(LaunchEventBody value) {
        // A field-wise merge happens only if a launch body is already active and is not the shared
        // default instance. If another case is active, value replaces that body. Either way the
        // case ends as 2.
        if (payloadCase_ == 2 &&
                payload_ != LaunchEventBody.getDefaultInstance()) {
            payload_ = LaunchEventBody.newBuilder((LaunchEventBody) payload_)
                    .mergeFrom(value).buildPartial();
        } else {
            payload_ = value;
        }
        payloadCase_ = 2;
    }
    /**
     * <pre>
     * 事件体
     * </pre>
     *
     * <code>LaunchEventBody launch_event_body = 2;</code>
     */
    private void clearLaunchEventBody() {
        // Clears only when the launch body is the active case. Calling it while, say, a click body
        // is set leaves that click body in place.
        if (payloadCase_ == 2) {
            payloadCase_ = 0;
            payload_ = null;
        }
    }

    public static final int PV_EVENT_BODY_FIELD_NUMBER = 3;
    /**
     * <code>PvEventBody pv_event_body = 3;</code>
     */
    @Override
    public PvEventBody getPvEventBody() {
        // The cast relies on case 3 only ever being set alongside a PvEventBody: by
        // setPvEventBody, mergePvEventBody, tag 26 parsing, or a merge visit from another event
        // holding case 3.
        if (payloadCase_ == 3) {
            return (PvEventBody) payload_;
        }
        return PvEventBody.getDefaultInstance();
    }
    /**
     * <code>PvEventBody pv_event_body = 3;</code>
     */
    private void setPvEventBody(PvEventBody value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payload_ = value;
        payloadCase_ = 3;
    }
    /**
     * <code>PvEventBody pv_event_body = 3;</code>
     */
    private void setPvEventBody(
            PvEventBody.Builder builderForValue) {
        payload_ = builderForValue.build();
        payloadCase_ = 3;
    }
    /**
     * <code>PvEventBody pv_event_body = 3;</code>
     */
    private void mergePvEventBody(PvEventBody value) {
        // If case 3 is active but payload_ is PvEventBody's shared default, value is stored
        // directly. That gives the same content as merging into empty fields, without building a
        // copy.
        if (payloadCase_ == 3 &&
                payload_ != PvEventBody.getDefaultInstance()) {
            payload_ = PvEventBody.newBuilder((PvEventBody) payload_)
                    .mergeFrom(value).buildPartial();
        } else {
            payload_ = value;
        }
        payloadCase_ = 3;
    }
    /**
     * <code>PvEventBody pv_event_body = 3;</code>
     */
    private void clearPvEventBody() {
        // Leaves payload_ untouched when another case is active, so this is not a general reset;
        // clearPayload is.
        if (payloadCase_ == 3) {
            payloadCase_ = 0;
            payload_ = null;
        }
    }

    public static final int SHOW_EVENT_BODY_FIELD_NUMBER = 4;
    /**
     * <code>ShowEventBody show_event_body = 4;</code>
     */
    @Override
    public ShowEventBody getShowEventBody() {
        // A real empty show body and an unset one look the same through this getter. Only
        // getPayloadCase returning SHOW_EVENT_BODY tells them apart.
        if (payloadCase_ == 4) {
            return (ShowEventBody) payload_;
        }
        return ShowEventBody.getDefaultInstance();
    }
    /**
     * <code>ShowEventBody show_event_body = 4;</code>
     */
    private void setShowEventBody(ShowEventBody value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payload_ = value;
        payloadCase_ = 4;
    }
    /**
     * <code>ShowEventBody show_event_body = 4;</code>
     */
    private void setShowEventBody(
            ShowEventBody.Builder builderForValue) {
        payload_ = builderForValue.build();
        payloadCase_ = 4;
    }
    /**
     * <code>ShowEventBody show_event_body = 4;</code>
     */
    private void mergeShowEventBody(ShowEventBody value) {
        if (payloadCase_ == 4 &&
                payload_ != ShowEventBody.getDefaultInstance()) {
            payload_ = ShowEventBody.newBuilder((ShowEventBody) payload_)
                    .mergeFrom(value).buildPartial();
        } else {
            payload_ = value;
        }
        payloadCase_ = 4;
    }
    /**
     * <code>ShowEventBody show_event_body = 4;</code>
     */
    private void clearShowEventBody() {
        if (payloadCase_ == 4) {
            payloadCase_ = 0;
            payload_ = null;
        }
    }

    public static final int CLICK_EVENT_BODY_FIELD_NUMBER = 5;
    /**
     * <code>ClickBody click_event_body = 5;</code>
     */
    @Override
    public ClickBody getClickEventBody() {
        // Field 5 is named click_event_body, but its message type is ClickBody, so the cast and
        // the fallback both use ClickBody.
        if (payloadCase_ == 5) {
            return (ClickBody) payload_;
        }
        return ClickBody.getDefaultInstance();
    }
    /**
     * <code>ClickBody click_event_body = 5;</code>
     */
    private void setClickEventBody(ClickBody value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payload_ = value;
        payloadCase_ = 5;
    }
    /**
     * <code>ClickBody click_event_body = 5;</code>
     */
    private void setClickEventBody(
            ClickBody.Builder builderForValue) {
        payload_ = builderForValue.build();
        payloadCase_ = 5;
    }
    /**
     * <code>ClickBody click_event_body = 5;</code>
     */
    private void mergeClickEventBody(ClickBody value) {
        if (payloadCase_ == 5 &&
                payload_ != ClickBody.getDefaultInstance()) {
            payload_ = ClickBody.newBuilder((ClickBody) payload_)
                    .mergeFrom(value).buildPartial();
        } else {
            payload_ = value;
        }
        payloadCase_ = 5;
    }
    /**
     * <code>ClickBody click_event_body = 5;</code>
     */
    private void clearClickEventBody() {
        if (payloadCase_ == 5) {
            payloadCase_ = 0;
            payload_ = null;
        }
    }

    public static final int PLAY_EVENT_BODY_FIELD_NUMBER = 6;
    /**
     * <code>PlayEventBody play_event_body = 6;</code>
     */
    @Override
    public PlayEventBody getPlayEventBody() {
        // Like the other body getters, it never throws for a mismatched case; it returns
        // PlayEventBody's default instead.
        if (payloadCase_ == 6) {
            return (PlayEventBody) payload_;
        }
        return PlayEventBody.getDefaultInstance();
    }
    /**
     * <code>PlayEventBody play_event_body = 6;</code>
     */
    private void setPlayEventBody(PlayEventBody value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payload_ = value;
        payloadCase_ = 6;
    }
    /**
     * <code>PlayEventBody play_event_body = 6;</code>
     */
    private void setPlayEventBody(
            PlayEventBody.Builder builderForValue) {
        payload_ = builderForValue.build();
        payloadCase_ = 6;
    }
    /**
     * <code>PlayEventBody play_event_body = 6;</code>
     */
    private void mergePlayEventBody(PlayEventBody value) {
        if (payloadCase_ == 6 &&
                payload_ != PlayEventBody.getDefaultInstance()) {
            payload_ = PlayEventBody.newBuilder((PlayEventBody) payload_)
                    .mergeFrom(value).buildPartial();
        } else {
            payload_ = value;
        }
        payloadCase_ = 6;
    }
    /**
     * <code>PlayEventBody play_event_body = 6;</code>
     */
    private void clearPlayEventBody() {
        if (payloadCase_ == 6) {
            payloadCase_ = 0;
            payload_ = null;
        }
    }

    public static final int PRODUCE_EVENT_BODY_FIELD_NUMBER = 7;
    /**
     * <code>ProduceEventBody produce_event_body = 7;</code>
     */
    @Override
    public ProduceEventBody getProduceEventBody() {
        // Case 7 getter. Its result is the default whenever any of the six other bodies, or none,
        // is active.
        if (payloadCase_ == 7) {
            return (ProduceEventBody) payload_;
        }
        return ProduceEventBody.getDefaultInstance();
    }
    /**
     * <code>ProduceEventBody produce_event_body = 7;</code>
     */
    private void setProduceEventBody(ProduceEventBody value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payload_ = value;
        payloadCase_ = 7;
    }
    /**
     * <code>ProduceEventBody produce_event_body = 7;</code>
     */
    private void setProduceEventBody(
            ProduceEventBody.Builder builderForValue) {
        payload_ = builderForValue.build();
        payloadCase_ = 7;
    }
    /**
     * <code>ProduceEventBody produce_event_body = 7;</code>
     */
    private void mergeProduceEventBody(ProduceEventBody value) {
        if (payloadCase_ == 7 &&
                payload_ != ProduceEventBody.getDefaultInstance()) {
            payload_ = ProduceEventBody.newBuilder((ProduceEventBody) payload_)
                    .mergeFrom(value).buildPartial();
        } else {
            payload_ = value;
        }
        payloadCase_ = 7;
    }
    /**
     * <code>ProduceEventBody produce_event_body = 7;</code>
     */
    private void clearProduceEventBody() {
        if (payloadCase_ == 7) {
            payloadCase_ = 0;
            payload_ = null;
        }
    }

    public static final int TASK_EVENT_BODY_FIELD_NUMBER = 8;
    /**
     * <code>TaskEventBody task_event_body = 8;</code>
     */
    @Override
    public TaskEventBody getTaskEventBody() {
        // Case 8 is the highest body number; forNumber maps anything above it to null.
        if (payloadCase_ == 8) {
            return (TaskEventBody) payload_;
        }
        return TaskEventBody.getDefaultInstance();
    }
    /**
     * <code>TaskEventBody task_event_body = 8;</code>
     */
    private void setTaskEventBody(TaskEventBody value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payload_ = value;
        payloadCase_ = 8;
    }
    /**
     * <code>TaskEventBody task_event_body = 8;</code>
     */
    private void setTaskEventBody(
            TaskEventBody.Builder builderForValue) {
        payload_ = builderForValue.build();
        payloadCase_ = 8;
    }
    /**
     * <code>TaskEventBody task_event_body = 8;</code>
     */
    private void mergeTaskEventBody(TaskEventBody value) {
        if (payloadCase_ == 8 &&
                payload_ != TaskEventBody.getDefaultInstance()) {
            payload_ = TaskEventBody.newBuilder((TaskEventBody) payload_)
                    .mergeFrom(value).buildPartial();
        } else {
            payload_ = value;
        }
        payloadCase_ = 8;
    }
    /**
     * <code>TaskEventBody task_event_body = 8;</code>
     */
    private void clearTaskEventBody() {
        // Like every per-body clear, it checks the case first, so it can only remove a task body.
        if (payloadCase_ == 8) {
            payloadCase_ = 0;
            payload_ = null;
        }
    }

    /**
     * Each parseFrom overload passes the input to the base class with DEFAULT_INSTANCE as the
     * prototype. The base class creates a mutable instance and fills it through the
     * MERGE_FROM_STREAM branch of dynamicMethod. Malformed input surfaces as
     * InvalidProtocolBufferException.
     */
    public static GenericEvent parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    /**
     * The extension registry travels down to each nested readMessage call inside
     * MERGE_FROM_STREAM.
     */
    public static GenericEvent parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GenericEvent parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GenericEvent parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads until the stream ends, so the stream must contain exactly this one message. For
     * several messages back to back, use parseDelimitedFrom.
     */
    public static GenericEvent parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GenericEvent parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GenericEvent parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GenericEvent parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, so several events can sit in one
     * stream. A stream already at its end yields null rather than an exception.
     */
    public static GenericEvent parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GenericEvent parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the immutable default instance. toBuilder returns a builder over its own mutable
     * instance, so edits do not touch the shared default.
     */
    public static GenericEventBuilder newBuilder() {
        return (GenericEventBuilder) DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies prototype's header and active body into a fresh builder through the merge visitor;
     * prototype itself is left unchanged.
     */
    public static GenericEventBuilder newBuilder(GenericEvent prototype) {
        return (GenericEventBuilder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code GenericEvent}
     */
    public static final class GenericEventBuilder extends
            GeneratedMessageLite.Builder<
                    GenericEvent, GenericEventBuilder> implements
            GenericEventOrBuilder {
        /**
         * super(DEFAULT_INSTANCE) gives the builder its own mutable instance derived from the
         * default. Within this class, only the NEW_BUILDER branch of dynamicMethod calls this
         * private constructor.
         */
        private GenericEventBuilder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Reads from the builder's current instance, so it reflects every edit made so far without
         * building.
         */
        @Override
        public PayloadCase
                getPayloadCase() {
            return instance.getPayloadCase();
        }

        /**
         * copyOnWrite runs before any change, so a message already returned by build keeps its
         * values. The private clearPayload then zeroes both the case and the body.
         */
        public GenericEventBuilder clearPayload() {
            copyOnWrite();
            instance.clearPayload();
            return this;
        }


        /**
         * <code>NetInfo header = 1;</code>
         */
        @Override
        public boolean hasHeader() {
            return instance.hasHeader();
        }
        /**
         * <code>NetInfo header = 1;</code>
         */
        @Override
        public NetInfo getHeader() {
            return instance.getHeader();
        }
        /**
         * <code>NetInfo header = 1;</code>
         */
        public GenericEventBuilder setHeader(NetInfo value) {
            // A null value throws from the instance's setHeader after copyOnWrite has run. The
            // builder may then hold a fresh copy, but its field values are unchanged.
            copyOnWrite();
            instance.setHeader(value);
            return this;
        }
        /**
         * <code>NetInfo header = 1;</code>
         */
        public GenericEventBuilder setHeader(
                NetInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setHeader(builderForValue);
            return this;
        }
        /**
         * <code>NetInfo header = 1;</code>
         */
        public GenericEventBuilder mergeHeader(NetInfo value) {
            // Merges into the builder's existing header, so fields already set there survive
            // unless value also sets them.
            copyOnWrite();
            instance.mergeHeader(value);
            return this;
        }
        /**
         * <code>NetInfo header = 1;</code>
         */
        public GenericEventBuilder clearHeader() {  copyOnWrite();
            // Drops the header entirely. Afterwards hasHeader is false and getHeader returns
            // NetInfo's default.
            instance.clearHeader();
            return this;
        }

        /**
         * <pre>
         * 事件体
         * </pre>
         *
         * <code>LaunchEventBody launch_event_body = 2;</code>
         */
        @Override
        public LaunchEventBody getLaunchEventBody() {
            return instance.getLaunchEventBody();
        }
        /**
         * <pre>
         * 事件体
         * </pre>
         *
         * <code>LaunchEventBody launch_event_body = 2;</code>
         */
        public GenericEventBuilder setLaunchEventBody(LaunchEventBody value) {
            // Replaces any body set before, whatever its type, because the oneof holds one body at
            // a time.
            copyOnWrite();
            instance.setLaunchEventBody(value);
            return this;
        }
        /**
         * <pre>
         * 事件体
         * </pre>
         *
         * <code>LaunchEventBody launch_event_body = 2;</code>
         */
        public GenericEventBuilder setLaunchEventBody(
                LaunchEventBody.Builder builderForValue) {
            copyOnWrite();
            instance.setLaunchEventBody(builderForValue);
            return this;
        }
        /**
         * <pre>
         * 事件体
         * </pre>
         *
         * <code>LaunchEventBody launch_event_body = 2;</code>
         */
        public GenericEventBuilder mergeLaunchEventBody(LaunchEventBody value) {
            // Merges only into an existing launch body. If the builder holds another body type,
            // this call discards it.
            copyOnWrite();
            instance.mergeLaunchEventBody(value);
            return this;
        }
        /**
         * <pre>
         * 事件体
         * </pre>
         *
         * <code>LaunchEventBody launch_event_body = 2;</code>
         */
        public GenericEventBuilder clearLaunchEventBody() {  copyOnWrite();
            // Has no effect on values when a different body is active, yet copyOnWrite still runs
            // first.
            instance.clearLaunchEventBody();
            return this;
        }

        /**
         * <code>PvEventBody pv_event_body = 3;</code>
         */
        @Override
        public PvEventBody getPvEventBody() {
            return instance.getPvEventBody();
        }
        /**
         * <code>PvEventBody pv_event_body = 3;</code>
         */
        public GenericEventBuilder setPvEventBody(PvEventBody value) {
            // In a chain such as setPvEventBody(a).setClickEventBody(b), only b remains, since
            // each setter overwrites the shared slot.
            copyOnWrite();
            instance.setPvEventBody(value);
            return this;
        }
        /**
         * <code>PvEventBody pv_event_body = 3;</code>
         */
        public GenericEventBuilder setPvEventBody(
                PvEventBody.Builder builderForValue) {
            copyOnWrite();
            instance.setPvEventBody(builderForValue);
            return this;
        }
        /**
         * <code>PvEventBody pv_event_body = 3;</code>
         */
        public GenericEventBuilder mergePvEventBody(PvEventBody value) {
            copyOnWrite();
            instance.mergePvEventBody(value);
            return this;
        }
        /**
         * <code>PvEventBody pv_event_body = 3;</code>
         */
        public GenericEventBuilder clearPvEventBody() {  copyOnWrite();
            instance.clearPvEventBody();
            return this;
        }

        /**
         * <code>ShowEventBody show_event_body = 4;</code>
         */
        @Override
        public ShowEventBody getShowEventBody() {
            return instance.getShowEventBody();
        }
        /**
         * <code>ShowEventBody show_event_body = 4;</code>
         */
        public GenericEventBuilder setShowEventBody(ShowEventBody value) {
            copyOnWrite();
            instance.setShowEventBody(value);
            return this;
        }
        /**
         * <code>ShowEventBody show_event_body = 4;</code>
         */
        public GenericEventBuilder setShowEventBody(
                ShowEventBody.Builder builderForValue) {
            copyOnWrite();
            instance.setShowEventBody(builderForValue);
            return this;
        }
        /**
         * <code>ShowEventBody show_event_body = 4;</code>
         */
        public GenericEventBuilder mergeShowEventBody(ShowEventBody value) {
            // Keeps an existing show body's fields where value leaves them unset; with no show
            // body active, the result is just value.
            copyOnWrite();
            instance.mergeShowEventBody(value);
            return this;
        }
        /**
         * <code>ShowEventBody show_event_body = 4;</code>
         */
        public GenericEventBuilder clearShowEventBody() {  copyOnWrite();
            instance.clearShowEventBody();
            return this;
        }

        /**
         * <code>ClickBody click_event_body = 5;</code>
         */
        @Override
        public ClickBody getClickEventBody() {
            return instance.getClickEventBody();
        }
        /**
         * <code>ClickBody click_event_body = 5;</code>
         */
        public GenericEventBuilder setClickEventBody(ClickBody value) {
            // A null value throws before the slot changes, so the previous body and case stay in
            // place.
            copyOnWrite();
            instance.setClickEventBody(value);
            return this;
        }
        /**
         * <code>ClickBody click_event_body = 5;</code>
         */
        public GenericEventBuilder setClickEventBody(
                ClickBody.Builder builderForValue) {
            copyOnWrite();
            instance.setClickEventBody(builderForValue);
            return this;
        }
        /**
         * <code>ClickBody click_event_body = 5;</code>
         */
        public GenericEventBuilder mergeClickEventBody(ClickBody value) {
            copyOnWrite();
            instance.mergeClickEventBody(value);
            return this;
        }
        /**
         * <code>ClickBody click_event_body = 5;</code>
         */
        public GenericEventBuilder clearClickEventBody() {  copyOnWrite();
            instance.clearClickEventBody();
            return this;
        }

        /**
         * <code>PlayEventBody play_event_body = 6;</code>
         */
        @Override
        public PlayEventBody getPlayEventBody() {
            return instance.getPlayEventBody();
        }
        /**
         * <code>PlayEventBody play_event_body = 6;</code>
         */
        public GenericEventBuilder setPlayEventBody(PlayEventBody value) {
            copyOnWrite();
            instance.setPlayEventBody(value);
            return this;
        }
        /**
         * <code>PlayEventBody play_event_body = 6;</code>
         */
        public GenericEventBuilder setPlayEventBody(
                PlayEventBody.Builder builderForValue) {
            copyOnWrite();
            instance.setPlayEventBody(builderForValue);
            return this;
        }
        /**
         * <code>PlayEventBody play_event_body = 6;</code>
         */
        public GenericEventBuilder mergePlayEventBody(PlayEventBody value) {
            // Switches the case to 6 even if another body was active, after replacing that body
            // with value.
            copyOnWrite();
            instance.mergePlayEventBody(value);
            return this;
        }
        /**
         * <code>PlayEventBody play_event_body = 6;</code>
         */
        public GenericEventBuilder clearPlayEventBody() {  copyOnWrite();
            instance.clearPlayEventBody();
            return this;
        }

        /**
         * <code>ProduceEventBody produce_event_body = 7;</code>
         */
        @Override
        public ProduceEventBody getProduceEventBody() {
            return instance.getProduceEventBody();
        }
        /**
         * <code>ProduceEventBody produce_event_body = 7;</code>
         */
        public GenericEventBuilder setProduceEventBody(ProduceEventBody value) {
            copyOnWrite();
            instance.setProduceEventBody(value);
            return this;
        }
        /**
         * <code>ProduceEventBody produce_event_body = 7;</code>
         */
        public GenericEventBuilder setProduceEventBody(
                ProduceEventBody.Builder builderForValue) {
            copyOnWrite();
            instance.setProduceEventBody(builderForValue);
            return this;
        }
        /**
         * <code>ProduceEventBody produce_event_body = 7;</code>
         */
        public GenericEventBuilder mergeProduceEventBody(ProduceEventBody value) {
            // The merge rule is the same as for the other bodies; only an active case 7 body is
            // combined with value.
            copyOnWrite();
            instance.mergeProduceEventBody(value);
            return this;
        }
        /**
         * <code>ProduceEventBody produce_event_body = 7;</code>
         */
        public GenericEventBuilder clearProduceEventBody() {  copyOnWrite();
            instance.clearProduceEventBody();
            return this;
        }

        /**
         * <code>TaskEventBody task_event_body = 8;</code>
         */
        @Override
        public TaskEventBody getTaskEventBody() {
            return instance.getTaskEventBody();
        }
        /**
         * <code>TaskEventBody task_event_body = 8;</code>
         */
        public GenericEventBuilder setTaskEventBody(TaskEventBody value) {
            copyOnWrite();
            instance.setTaskEventBody(value);
            return this;
        }
        /**
         * <code>TaskEventBody task_event_body = 8;</code>
         */
        public GenericEventBuilder setTaskEventBody(
                TaskEventBody.Builder builderForValue) {
            copyOnWrite();
            instance.setTaskEventBody(builderForValue);
            return this;
        }
        /**
         * <code>TaskEventBody task_event_body = 8;</code>
         */
        public GenericEventBuilder mergeTaskEventBody(TaskEventBody value) {
            copyOnWrite();
            instance.mergeTaskEventBody(value);
            return this;
        }
        /**
         * <code>TaskEventBody task_event_body = 8;</code>
         */
        public GenericEventBuilder clearTaskEventBody() {  copyOnWrite();
            // The last body mutator. As with every mutator here, it returns this so calls can be
            // chained.
            instance.clearTaskEventBody();
            return this;
        }
    }
    /**
     * The single entry point the lite base class uses to create instances and builders, merge,
     * parse, freeze and supply the parser. Each MethodToInvoke value selects one branch.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh mutable instance with no header and no body; builders and parsers fill
                // it.
                return new GenericEvent();
            }
            case IS_INITIALIZED: {
                // The answer here is never null, so the base class treats every instance as
                // initialized.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There are no repeated or map fields to freeze, so nothing needs to be made
                // immutable and null is returned.
                return null;
            }
            case NEW_BUILDER: {
                return new GenericEventBuilder();
            }
            case VISIT: {
                // arg0 is the visitor that decides the operation, such as a merge, and arg1 is the
                // message being combined with this one.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GenericEvent other = (GenericEvent) arg1;
                // The header is visited first. Under the merge visitor, a header present on other
                // is merged into this one.
                header_ = visitor.visitMessage(header_, other.header_);
                // Branches on other's case, and the boolean tells the visitor whether this
                // instance holds the same case. Example: this holds a pv body (3) and other holds
                // a click body (5). The CLICK branch passes false, so a merge takes other's click
                // body in place of the pv body.
                switch (other.getPayloadCase()) {
                    case LAUNCH_EVENT_BODY: {
                        payload_ = visitor.visitOneofMessage(
                                payloadCase_ == 2, payload_, other.payload_);
                        break;
                    }
                    case PV_EVENT_BODY: {
                        payload_ = visitor.visitOneofMessage(
                                payloadCase_ == 3, payload_, other.payload_);
                        break;
                    }
                    case SHOW_EVENT_BODY: {
                        payload_ = visitor.visitOneofMessage(
                                payloadCase_ == 4, payload_, other.payload_);
                        break;
                    }
                    case CLICK_EVENT_BODY: {
                        payload_ = visitor.visitOneofMessage(
                                payloadCase_ == 5, payload_, other.payload_);
                        break;
                    }
                    case PLAY_EVENT_BODY: {
                        payload_ = visitor.visitOneofMessage(
                                payloadCase_ == 6, payload_, other.payload_);
                        break;
                    }
                    case PRODUCE_EVENT_BODY: {
                        payload_ = visitor.visitOneofMessage(
                                payloadCase_ == 7, payload_, other.payload_);
                        break;
                    }
                    case TASK_EVENT_BODY: {
                        payload_ = visitor.visitOneofMessage(
                                payloadCase_ == 8, payload_, other.payload_);
                        break;
                    }
                    case PAYLOAD_NOT_SET: {
                        // When other has no body, the flag reports whether this side has one. A
                        // merge then keeps this side's body and case.
                        visitor.visitOneofNotSet(
                                payloadCase_ != 0);
                        break;
                    }
                }
                // The visitor only returns the body, so the case number is copied separately and
                // only for a merge. In the example above, payloadCase_ moves from 3 to 5, while an
                // unset other (0) leaves it as it was.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    int value = other.payloadCase_;
                    if (value != 0) {
                        payloadCase_ = value;
                    }
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input =
                        (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                // Reads tag after tag until end of input (tag 0) or until skipField refuses a tag.
                // Each tag is the field number times eight plus wire type 2, so field 1 gives
                // 1*8+2 = 10.
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and not stored, so re-serializing a
                                // parsed event leaves them out.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                NetInfo.Builder subBuilder = null;
                                // If field 1 appears more than once, the earlier header is kept in
                                // subBuilder and the new one is merged over it, so later fields
                                // win while earlier-only fields survive.
                                if (header_ != null) {
                                    subBuilder = header_.toBuilder();
                                }
                                header_ = input.readMessage(
                                        NetInfo.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(header_);
                                    header_ = subBuilder.buildPartial();
                                }

                                break;
                            }
                            case 18: {
                                LaunchEventBody.Builder subBuilder = null;
                                // A second launch body in the same input merges into the first. If
                                // a different body was active, subBuilder stays null and the new
                                // body replaces it.
                                if (payloadCase_ == 2) {
                                    subBuilder = ((LaunchEventBody) payload_).toBuilder();
                                }
                                payload_ =
                                        input.readMessage(LaunchEventBody.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((LaunchEventBody) payload_);
                                    payload_ = subBuilder.buildPartial();
                                }
                                // The case is set only after readMessage returns, so a read
                                // failure leaves both the previous body and its case number in
                                // place.
                                payloadCase_ = 2;
                                break;
                            }
                            // Tag 26 is field 3 with wire type 2 (3*8+2).
                            case 26: {
                                PvEventBody.Builder subBuilder = null;
                                if (payloadCase_ == 3) {
                                    subBuilder = ((PvEventBody) payload_).toBuilder();
                                }
                                payload_ =
                                        input.readMessage(PvEventBody.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((PvEventBody) payload_);
                                    payload_ = subBuilder.buildPartial();
                                }
                                payloadCase_ = 3;
                                break;
                            }
                            // 34 = 4*8+2, the show body field.
                            case 34: {
                                ShowEventBody.Builder subBuilder = null;
                                if (payloadCase_ == 4) {
                                    subBuilder = ((ShowEventBody) payload_).toBuilder();
                                }
                                payload_ =
                                        input.readMessage(ShowEventBody.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((ShowEventBody) payload_);
                                    payload_ = subBuilder.buildPartial();
                                }
                                payloadCase_ = 4;
                                break;
                            }
                            // 42 = 5*8+2, and the bytes are read with ClickBody's parser.
                            case 42: {
                                ClickBody.Builder subBuilder = null;
                                if (payloadCase_ == 5) {
                                    subBuilder = ((ClickBody) payload_).toBuilder();
                                }
                                payload_ =
                                        input.readMessage(ClickBody.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((ClickBody) payload_);
                                    payload_ = subBuilder.buildPartial();
                                }
                                payloadCase_ = 5;
                                break;
                            }
                            // 50 = 6*8+2, the play body field.
                            case 50: {
                                PlayEventBody.Builder subBuilder = null;
                                if (payloadCase_ == 6) {
                                    subBuilder = ((PlayEventBody) payload_).toBuilder();
                                }
                                payload_ =
                                        input.readMessage(PlayEventBody.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((PlayEventBody) payload_);
                                    payload_ = subBuilder.buildPartial();
                                }
                                payloadCase_ = 6;
                                break;
                            }
                            // 58 = 7*8+2, the produce body field.
                            case 58: {
                                ProduceEventBody.Builder subBuilder = null;
                                if (payloadCase_ == 7) {
                                    subBuilder = ((ProduceEventBody) payload_).toBuilder();
                                }
                                payload_ =
                                        input.readMessage(ProduceEventBody.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((ProduceEventBody) payload_);
                                    payload_ = subBuilder.buildPartial();
                                }
                                payloadCase_ = 7;
                                break;
                            }
                            // 66 = 8*8+2, the last body field.
                            case 66: {
                                TaskEventBody.Builder subBuilder = null;
                                if (payloadCase_ == 8) {
                                    subBuilder = ((TaskEventBody) payload_).toBuilder();
                                }
                                payload_ =
                                        input.readMessage(TaskEventBody.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((TaskEventBody) payload_);
                                    payload_ = subBuilder.buildPartial();
                                }
                                payloadCase_ = 8;
                                break;
                            }
                        }
                    }
                    catch (InvalidProtocolBufferException e) {
                        // Parse errors are wrapped in RuntimeException, with this partly filled
                        // instance attached through setUnfinishedMessage. This lets the caller
                        // reach the fields read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O errors are first turned into an InvalidProtocolBufferException
                        // carrying the same message, then attached and wrapped the same way.
                        throw new RuntimeException(new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // MERGE_FROM_STREAM has no return of its own, so when its loop ends, control falls
            // into this branch and returns DEFAULT_INSTANCE. The parsed data lives in this
            // instance, not in the returned value.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The volatile PARSER is read once without the lock and again inside it, so only
                // one parser is created even when several threads race here.
                if (PARSER == null) {
                    synchronized (GenericEvent.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached for any MethodToInvoke that has no branch above.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize stays -1 until the first call. After that, the cached size is
        // returned without recomputing, which holds only while the fields stay unchanged.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each computeMessageSize counts the tag, the length prefix and the nested bytes. For
        // example, a one-byte tag plus a one-byte length plus a 20-byte header adds 22.
        if (header_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(1, getHeader());
        }
        // There are seven separate checks, but payloadCase_ holds one number, so at most one body
        // adds to the size.
        if (payloadCase_ == 2) {
            size += CodedOutputStream
                    .computeMessageSize(2, (LaunchEventBody) payload_);
        }
        if (payloadCase_ == 3) {
            size += CodedOutputStream
                    .computeMessageSize(3, (PvEventBody) payload_);
        }
        if (payloadCase_ == 4) {
            size += CodedOutputStream
                    .computeMessageSize(4, (ShowEventBody) payload_);
        }
        if (payloadCase_ == 5) {
            size += CodedOutputStream
                    .computeMessageSize(5, (ClickBody) payload_);
        }
        if (payloadCase_ == 6) {
            size += CodedOutputStream
                    .computeMessageSize(6, (PlayEventBody) payload_);
        }
        if (payloadCase_ == 7) {
            size += CodedOutputStream
                    .computeMessageSize(7, (ProduceEventBody) payload_);
        }
        if (payloadCase_ == 8) {
            size += CodedOutputStream
                    .computeMessageSize(8, (TaskEventBody) payload_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Writes in the same order and under the same conditions as getSerializedSize, header
        // first, so the computed size matches the bytes written.
        if (header_ != null) {
            output.writeMessage(1, getHeader());
        }
        // At most one of these branches writes, because payloadCase_ names one body. An event with
        // no header and no body writes zero bytes.
        if (payloadCase_ == 2) {
            output.writeMessage(2, (LaunchEventBody) payload_);
        }
        if (payloadCase_ == 3) {
            output.writeMessage(3, (PvEventBody) payload_);
        }
        if (payloadCase_ == 4) {
            output.writeMessage(4, (ShowEventBody) payload_);
        }
        if (payloadCase_ == 5) {
            output.writeMessage(5, (ClickBody) payload_);
        }
        if (payloadCase_ == 6) {
            output.writeMessage(6, (PlayEventBody) payload_);
        }
        if (payloadCase_ == 7) {
            output.writeMessage(7, (ProduceEventBody) payload_);
        }
        if (payloadCase_ == 8) {
            output.writeMessage(8, (TaskEventBody) payload_);
        }
    }

    /**
     * A shared, immutable empty message. It serves as the parsing prototype, the builder template
     * and the result of getDefaultInstance.
     */
    private static final GenericEvent DEFAULT_INSTANCE;
    static {
        // DEFAULT_INSTANCE is assigned before makeImmutable is called, so anything that reads it
        // during that call already sees this object.
        GenericEvent defaultInstance = new GenericEvent();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    /**
     * Returns the same object on every call; its getters return defaults and hasHeader is false.
     */
    public static GenericEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily by the GET_PARSER branch. It is volatile so that a parser created inside the
     * lock is seen fully by threads that read it without the lock.
     */
    private static volatile Parser<GenericEvent> PARSER;

    public static Parser<GenericEvent> parser() {
        // getParserForType reaches the GET_PARSER branch of dynamicMethod, which creates the
        // parser on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
