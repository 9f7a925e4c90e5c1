/*
 * A protocol-buffers lite message with three string fields describing a task. Mutation goes only
 * through its Builder, which copies the wrapped instance before each write and calls the message's
 * private null-rejecting setters. writeTo and getSerializedSize both leave out empty strings, and
 * dynamicMethod implements parsing and field-wise merging for the library base class.
 */
package app.event.batch;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Body of a task event (GenericEvent field 8): task, type and status.
 */
public final class TaskEventBody extends GeneratedMessageLite<TaskEventBody, TaskEventBody.Builder> {
    private TaskEventBody() {
    }

    /**
     * Field 1, tag 10 on the wire: (1 << 3) | 2 for length-delimited.
     */
    public static final int TASK_NAME_FIELD_NUMBER = 1;
    private String taskName_ = "";

    public String getTaskName() {
        return taskName_;
    }

    /**
     * Null is rejected so later isEmpty calls in writeTo, size and merge never meet null.
     */
    private void setTaskName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        taskName_ = value;
    }

    /**
     * Field 2, tag 18 on the wire.
     */
    public static final int TYPE_FIELD_NUMBER = 2;
    private String type_ = "";

    public String getType() {
        return type_;
    }

    private void setType(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        type_ = value;
    }

    /**
     * Field 3, tag 26 on the wire. The status is kept as free text.
     */
    public static final int STATUS_FIELD_NUMBER = 3;
    private String status_ = "";

    public String getStatus() {
        return status_;
    }

    private void setStatus(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        status_ = value;
    }

    /**
     * Emits fields 1 to 3 in order, each only if non-empty. A default message serializes to zero
     * bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!taskName_.isEmpty()) {
            output.writeString(1, taskName_);
        }
        if (!type_.isEmpty()) {
            output.writeString(2, type_);
        }
        if (!status_.isEmpty()) {
            output.writeString(3, status_);
        }
    }

    /**
     * Mirrors writeTo's conditions so the memoized size equals the written length. Example:
     * taskName "sync" (1 + 1 + 4 = 6) plus status "done" (6) gives 12.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!taskName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, taskName_);
        }
        if (!type_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, type_);
        }
        if (!status_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, status_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Parses with the default instance as template; field decoding is in the MERGE_FROM_STREAM
     * case.
     */
    public static TaskEventBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Returns a builder preloaded with the prototype's non-empty fields.
     */
    public static Builder newBuilder(TaskEventBody prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Mutable wrapper around a TaskEventBody in instance. Setters return this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<TaskEventBody, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getTaskName() {
            return instance.getTaskName();
        }

        /**
         * copyOnWrite before the change protects any message already produced by build(). Passing
         * null throws NullPointerException.
         */
        public Builder setTaskName(String value) {
            copyOnWrite();
            instance.setTaskName(value);
            return this;
        }

        public String getType() {
            return instance.getType();
        }

        public Builder setType(String value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public String getStatus() {
            return instance.getStatus();
        }

        public Builder setStatus(String value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }

    }

    /**
     * Single dispatch method for the library. Operations without a case throw
     * UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TaskEventBody();
            // Any non-null value reports initialized. Nothing is required here.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // For each field the visitor gets whether this and other hold non-empty values and
            // returns the result. A merge therefore keeps a set value when the incoming one is
            // empty.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                TaskEventBody other = (TaskEventBody) arg1;
                taskName_ = visitor.visitString(!taskName_.isEmpty(), taskName_, !other.taskName_.isEmpty(), other.taskName_);
                type_ = visitor.visitString(!type_.isEmpty(), type_, !other.type_.isEmpty(), other.type_);
                status_ = visitor.visitString(!status_.isEmpty(), status_, !other.status_.isEmpty(), other.status_);
                return this;
            }
            // Loops until tag 0. Tags 10, 18 and 26 fill the three fields, with a repeated tag
            // replacing the earlier value. Other tags are skipped, and an end-group tag stops the
            // loop via skipField returning false.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                taskName_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                type_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                status_ = input.readStringRequireUtf8();
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so parse failures travel
                    // wrapped in RuntimeException with the unfinished message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // One parser per class: the null check is repeated under the class lock, and the
            // volatile field publishes the result.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (TaskEventBody.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<TaskEventBody>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Immutable default instance behind every builder, parse and getDefaultInstance call.
     */
    private static final TaskEventBody DEFAULT_INSTANCE = new TaskEventBody();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static TaskEventBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<TaskEventBody> PARSER;

    public static Parser<TaskEventBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
