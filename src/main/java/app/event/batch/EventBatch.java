/*
 * Defines a protocol buffer lite message holding an optional EventInfo header, an ordered list of
 * GenericEvent entries and a boolean flag, under field numbers 1, 2 and 3. Callers change values
 * through the nested builder, which copies its wrapped instance before each change and then calls
 * private mutators on the message. Serialization writes the set fields in field-number order, and
 * getSerializedSize follows the same rules and caches its result. The static parseFrom methods
 * give DEFAULT_INSTANCE to the lite runtime, which calls dynamicMethod to create a mutable
 * instance and read tags from the stream. The shared, immutable DEFAULT_INSTANCE also backs the
 * parser, new builders and the value returned for unset info.
 */
package app.event.batch;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.talvetra.platform.metatransfer.protobuf.GenericEvent;

import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

/**
 * Every mutator on this class is private, so code outside the class changes a batch only through
 * EventBatchBuilder.
 */
public final class EventBatch extends GeneratedMessageLite<EventBatch, EventBatch.EventBatchBuilder> implements EventBatchOrBuilder{
      private EventBatch() {
         // The events list starts as the shared empty protobuf list; the first add replaces it
         // with a mutable copy through ensureEventsIsMutable.
         super();
         this.events_ = GeneratedMessageLite.emptyProtobufList();
       }
      
       public static final int INFO_FIELD_NUMBER = 1;
       private EventInfo info;
      private int bitField;
        @Override
       public boolean hasInfo() {
         return info != null;
       }
       /**
        * <code>.EventInfo info = 1;</code>
        */
        @Override
       public EventInfo getInfo() {
         // An unset header reads as the empty default message instead of null, so callers need
         // hasInfo to tell "absent" from "present but empty".
         return info == null ? EventInfo.getDefaultInstance() : info;
       }
       /**
        * <code>.EventInfo info = 1;</code>
        */
       private void clearInfo() {  info = null;
       }
       /**
        * <code>.EventInfo info = 1;</code>
        */
       private void mergeInfo(EventInfo value) {
        // A null field and the default instance both count as empty, so the incoming value
        // replaces the field. Otherwise the two messages are merged field by field.
        if (info != null &&
             info != EventInfo.getDefaultInstance()) {
           info =
             EventInfo.newBuilderFrom(info).mergeFrom(value).buildPartial();
         } else {
           info = value;
         }

       }
       /**
        * <code>.EventInfo info = 1;</code>
        */
       private void setInfoBuilder(
           EventInfo.EventInfoBuilder builderForValue) {
        info = builderForValue.build();

       }
       /**
        * <code>.EventInfo info = 1;</code>
        */
       private void setInfo(EventInfo value) {
         // Calling getClass throws NullPointerException on a null value before the field is
         // changed, which keeps null out of the message.
         value.getClass();
         info = value;

       }

       public static final int EVENTS_FIELD_NUMBER = 2;
       private com.google.protobuf.Internal.ProtobufList<GenericEvent> events_;
        @Override
       public List<GenericEvent>
           getEventsList() {
         return events_;
       }
       public List<? extends GenericEventOrBuilder>
           getEventsOrBuilderList() {
         return events_;
       }
       public  GenericEventOrBuilder getEventOrBuilder(
          int index) {
         return events_.get(index);
       }
        @Override
       public int getEventsCount() {
         return events_.size();
       }
        @Override 
       public   GenericEvent getEvents(int index) {
         return events_.get(index);
       }
       private void ensureEventsIsMutable() {
          // Lists left by parsing or building are frozen, so a mutable copy is made before the
          // first change. This keeps the change from reaching any message that shares the list.
          if (!events_.isModifiable()) {
           events_ =
               GeneratedMessageLite.mutableCopy(events_);
         }
       }

       private void setEvent(
           int index, GenericEvent value) {
         // Null check: a null event throws here, so the list never holds null.
         value.getClass();
        ensureEventsIsMutable();
         events_.set(index, value);

       }
       private void setEventBuilder(
           int index, GenericEvent.GenericEventBuilder builderForValue) {
        ensureEventsIsMutable();
         events_.set(index, builderForValue.build());

       }
       private void addEvent(GenericEvent value) {
         value.getClass();
        ensureEventsIsMutable();
         events_.add(value);

       }
       private void addEvent(
           int index, GenericEvent value) {
         value.getClass();
        ensureEventsIsMutable();
         events_.add(index, value);

       }
       private void addEventBuilder(
           GenericEvent.GenericEventBuilder builderForValue) {
        ensureEventsIsMutable();
         events_.add(builderForValue.build());

       }
       private void addEventBuilder(
           int index, GenericEvent.GenericEventBuilder builderForValue) {
        ensureEventsIsMutable();
         events_.add(index, builderForValue.build());

       }
       private void addAllEvents(
           Iterable<? extends GenericEvent> values) {
        ensureEventsIsMutable();
         // Appends each element of the iterable in iteration order to the list, which is now
         // mutable.
         addAll(
             values, events_);

       }
       private void clearEvents() {
          // Swapping in the shared empty list avoids copying a frozen list only to clear it.
          events_ = GeneratedMessageLite.emptyProtobufList();

       }
       private void removeEvent(int index) {
        ensureEventsIsMutable();
         events_.remove(index);

       }

       public static final int FLAG_FIELD_NUMBER = 3;
       private boolean flag;
        @Override
       public boolean getFlag() {
         return flag;
       }
       private void setFlag(boolean value) {

         flag = value;

       }
       private void clearFlag() {

         flag = false;

       }

        @Override
       public void writeTo(CodedOutputStream output)
           throws IOException {
         // Only a null header is skipped. A header set to the empty default message is still
         // written, as a tag followed by length 0.
         if (info != null) {
           output.writeMessage(1, getInfo());
         }
         // Each event is written as its own field-2 record, in list order, so readers rebuild the
         // list in the same order.
         for (int i = 0; i < events_.size(); i++) {
           output.writeMessage(2, events_.get(i));
         }
         // false is the proto3 default and is left out of the output; true is written as tag 24
         // followed by the byte 1.
         if (flag) {
           output.writeBool(3, flag);
         }
       }

        @Override
       public int getSerializedSize() {
         // -1 marks a size that has not been computed yet. Any other value is the cached result,
         // returned without walking the fields again.
         int size = memoizedSerializedSize;
         if (size != -1) return size;

         // These rules must match writeTo exactly. A mismatch would make length prefixes and the
         // bytes actually written disagree.
         size = 0;
         if (info != null) {
           // Example: an empty header costs 2 bytes, one for tag 10 and one for the length 0, and
           // a header whose own size is 5 costs 1 + 1 + 5 = 7 bytes.
           size += CodedOutputStream
             .computeMessageSize(1, getInfo());
         }
         for (int i = 0; i < events_.size(); i++) {
           size += CodedOutputStream
             .computeMessageSize(2, events_.get(i));
         }
         if (flag) {
           // When flag is true this adds 2 bytes, one for tag 24 and one for the value.
           size += CodedOutputStream
             .computeBoolSize(3, flag);
         }
         memoizedSerializedSize = size;
         return size;
       }

       public static EventBatch parseFrom(
           ByteString data)
           throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(
             DEFAULT_INSTANCE, data);
       }
       public static EventBatch parseFrom(
           ByteString data, ExtensionRegistryLite extensionRegistry)
           throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(
             DEFAULT_INSTANCE, data, extensionRegistry);
       }
       public static EventBatch parseFrom(byte[] data)
           throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(
             DEFAULT_INSTANCE, data);
       }
       public static EventBatch parseFrom(
           byte[] data, ExtensionRegistryLite extensionRegistry)
           throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(
             DEFAULT_INSTANCE, data, extensionRegistry);
       }
       public static EventBatch parseFrom(
          java.io.InputStream input)
           throws IOException {
         return GeneratedMessageLite.parseFrom(
             DEFAULT_INSTANCE, input);
       }
       public static EventBatch parseFrom(
           java.io.InputStream input,
           ExtensionRegistryLite extensionRegistry)
           throws IOException {
         return GeneratedMessageLite.parseFrom(
             DEFAULT_INSTANCE, input, extensionRegistry);
       }
       /**
        * Reads a varint length prefix first, then exactly that many bytes, so one stream can hold
        * several batches one after another.
        */
       public static EventBatch parseDelimitedFrom(java.io.InputStream input)
           throws IOException {
         return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
       }
       public static EventBatch parseDelimitedFrom(
           java.io.InputStream input,
           ExtensionRegistryLite extensionRegistry)
           throws IOException {
         return GeneratedMessageLite.parseDelimitedFrom(
             DEFAULT_INSTANCE, input, extensionRegistry);
       }
       public static EventBatch parseFrom(
          CodedInputStream input)
           throws IOException {
         return GeneratedMessageLite.parseFrom(
             DEFAULT_INSTANCE, input);
       }
       public static EventBatch parseFrom(
           CodedInputStream input,
           ExtensionRegistryLite extensionRegistry)
           throws IOException {
         return GeneratedMessageLite.parseFrom(
             DEFAULT_INSTANCE, input, extensionRegistry);
       }

       public static EventBatchBuilder newBuilder() {
         // toBuilder on the default instance reaches dynamicMethod with NEW_BUILDER, so each call
         // returns a fresh builder for an empty batch.
         return (EventBatchBuilder) DEFAULT_INSTANCE.toBuilder();
       }
       public static EventBatchBuilder newBuilderFrom(EventBatch prototype) {
         // The builder starts empty and takes in the prototype through the merge rules in VISIT,
         // which gives a builder holding the same header, events and flag.
         return (EventBatchBuilder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
       }

      public static final class EventBatchBuilder extends
           GeneratedMessageLite.Builder<
             EventBatch, EventBatchBuilder>
           implements EventBatchOrBuilder {
         private EventBatchBuilder() {
           // Starts from the default instance. The base builder works on a mutable copy of it and
           // never changes the shared default.
           super(EventBatch.defaultInstance());
         }


         /**
          * <code>.EventInfo info = 1;</code>
          */
          @Override
         public boolean hasInfo() {
           return instance.hasInfo();
         }
         /**
          * <code>.EventInfo info = 1;</code>
          */
          @Override
         public EventInfo getInfo() {
           return instance.getInfo();
         }
         /**
          * <code>.EventInfo info = 1;</code>
          */
         public EventBatchBuilder setInfo(EventInfo value) {
           // copyOnWrite comes before every change so that a batch already returned by build keeps
           // its values when this builder is reused.
           copyOnWrite();
           instance.setInfo(value);
           return this;
         }
         /**
          * <code>.EventInfo info = 1;</code>
          */
         public EventBatchBuilder setInfoBuilder(
             EventInfo.EventInfoBuilder builderForValue) {
           copyOnWrite();
           instance.setInfoBuilder(builderForValue);
           return this;
         }
         /**
          * <code>.EventInfo info = 1;</code>
          */
         public EventBatchBuilder mergeInfo(EventInfo value) {
           copyOnWrite();
           instance.mergeInfo(value);
           return this;
         }
         /**
          * <code>.EventInfo info = 1;</code>
          */
         public EventBatchBuilder clearInfo() {  copyOnWrite();
           instance.clearInfo();
           return this;
         }

          @Override
         public java.util.List<GenericEvent> getEventsList() {
           // The list is wrapped as read-only so that callers cannot change the instance without
           // going through copyOnWrite.
           return java.util.Collections.unmodifiableList(
               instance.getEventsList());
         }
        @Override
         public int getEventsCount() {
           return instance.getEventsCount();
         }
        @Override
         public GenericEvent getEvents(int index) {
           return instance.getEvents(index);
         }
         public EventBatchBuilder setEvent(
             int index, GenericEvent value) {
           copyOnWrite();
           instance.setEvent(index, value);
           return this;
         }
         public EventBatchBuilder setEventBuilder(
             int index, GenericEvent.GenericEventBuilder builderForValue) {
           copyOnWrite();
           instance.setEventBuilder(
               index, builderForValue);
           return this;
         }
         public EventBatchBuilder addEvent(GenericEvent value) {
           copyOnWrite();
           instance.addEvent(value);
           return this;
         }
         public EventBatchBuilder addEvent(
             int index, GenericEvent value) {
           copyOnWrite();
           instance.addEvent(index, value);
           return this;
         }
         public EventBatchBuilder addEventBuilder(
             GenericEvent.GenericEventBuilder builderForValue) {
           copyOnWrite();
           instance.addEventBuilder(builderForValue);
           return this;
         }
         public EventBatchBuilder addEventBuilder(
             int index, GenericEvent.GenericEventBuilder builderForValue) {
           copyOnWrite();
           instance.addEventBuilder(
               index, builderForValue);
           return this;
         }
         public EventBatchBuilder addAllEvents(
             Iterable<? extends GenericEvent> values) {
           copyOnWrite();
           instance.addAllEvents(values);
           return this;
         }
         public EventBatchBuilder clearEvents() {
           copyOnWrite();
           instance.clearEvents();
           return this;
         }
         public EventBatchBuilder removeEvent(int index) {
           copyOnWrite();
           instance.removeEvent(index);
           return this;
         }

          @Override
         public boolean getFlag() {
           return instance.getFlag();
         }
         /**
          * <code>bool flag = 3;</code>
          */
         public EventBatchBuilder setFlag(boolean value) {
           copyOnWrite();
           instance.setFlag(value);
           return this;
         }
         /**
          * <code>bool flag = 3;</code>
          */
         public EventBatchBuilder clearFlag() {

           copyOnWrite();
           instance.clearFlag();
           return this;
         }
       }
        @Override 
       public final Object dynamicMethod(
           MethodToInvoke method,
           Object arg0, Object arg1) {
         // Hook called by the lite runtime to create instances and builders, freeze, merge, parse
         // and supply the parser, chosen by the MethodToInvoke value.
         switch (method) {
           case NEW_MUTABLE_INSTANCE: {
             return new EventBatch();
           }
           case IS_INITIALIZED: {
             // Returns a non-null value in every case. No field of this batch is required.
             return DEFAULT_INSTANCE;
           }
           case MAKE_IMMUTABLE: {
             // Only the events list needs freezing, because the header and the flag are replaced
             // whole and never changed in place.
             events_.makeImmutable();
             return null;
           }
           case NEW_BUILDER: {
             return new EventBatchBuilder();
           }
           case VISIT: {
             GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
             EventBatch other = (EventBatch) arg1;
             // For a merge, the header is combined with the other header when both are set;
             // otherwise the one that is set is kept.
             info = visitor.visitMessage(
                 info, other.info);
             events_= visitor.visitList(
                 events_, other.events_);
             // The flag's own value serves as its presence bit. Example for a merge: mine false
             // and other true gives true, while mine true and other false stays true, so a merge
             // cannot reset the flag to false.
             flag = visitor.visitBoolean(flag,
                 flag, other.flag, other.flag);
             if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
               bitField |= other.bitField;
             }
             return this;
           }
           case MERGE_FROM_STREAM: {
             CodedInputStream input = (CodedInputStream) arg0;
             ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
             boolean done = false;
            // Reads one tag per pass until tag 0, which marks the end of input, or until skipField
            // returns false.
            while (!done) {
               try {
                 // Each tag is the field number shifted left three bits, plus the wire type. For
                 // example, 10 is field 1 length-delimited, 18 is field 2 length-delimited and 24
                 // is field 3 varint.
                 int tag = input.readTag();
                switch (tag) {
                   case 0:
                     done = true;
                     break;
                   default: {
                     // When skipField returns false for an unknown tag, parsing stops here instead of
                     // skipping past it.
                     if (!input.skipField(tag)) {
                       done = true;
                     }
                     break;
                   }
                  case 10: {
                    EventInfo.EventInfoBuilder subBuilder = null;
                     // If the header appeared earlier in the same input, the old value is kept so
                     // the new occurrence can be merged into it. This follows the protobuf rule
                     // that repeated singular message fields merge.
                     if (info != null) {
                       subBuilder = (EventInfo.EventInfoBuilder) info.toBuilder();
                     }
                     info = input.readMessage(EventInfo.parser(), extensionRegistry);
                     if (subBuilder != null) {
                       // Fields from the later occurrence override or add to those of the earlier
                       // one; buildPartial then gives the combined header.
                       subBuilder.mergeFrom(info);
                       info = subBuilder.buildPartial();
                     }

                     break;
                   }
                  case 18: {
                     if (!events_.isModifiable()) {
                       // Same copy-before-change step as ensureEventsIsMutable, done inline during
                       // parsing.
                       events_ = GeneratedMessageLite.mutableCopy(events_);
                     }
                     events_.add(
                         input.readMessage(GenericEvent.parser(), extensionRegistry));
                     break;
                   }
                  case 24: {

                     flag = input.readBool();
                     break;
                   }
                 }
             } catch (InvalidProtocolBufferException e) {
                 // The partly parsed batch is attached to the exception so that callers can look
                 // at what was read before the error.
                 throw new RuntimeException(e.setUnfinishedMessage(this));
               } catch (java.io.IOException e) {
                 // Other I/O errors are turned into InvalidProtocolBufferException with the same
                 // message and the partial batch, so both paths raise one kind of failure.
                 throw new RuntimeException(
                     new InvalidProtocolBufferException(
                         e.getMessage()).setUnfinishedMessage(this));
               } finally {
               }
             }
           }
           // after parsing, falls through to return the default instance
           case GET_DEFAULT_INSTANCE: {
             return DEFAULT_INSTANCE;
           }
          case GET_PARSER: {
             // Double-checked locking on a volatile field: at most one parser is stored, and later
             // calls read it without taking the lock.
             if (PARSER == null) {
               synchronized (EventBatch.class) {
                 if (PARSER == null) {
                   // The parser builds each result from the default instance, so every parse
                   // starts from an empty batch.
                   PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<EventBatch>(DEFAULT_INSTANCE);
                 }
               }
             }
             return PARSER;
           }
        }
         throw new UnsupportedOperationException();
       }


      private static volatile Parser<EventBatch> PARSER;
      private static final EventBatch DEFAULT_INSTANCE = new EventBatch();
      static {
         // Freezing the shared default means any builder or parse that starts from it works on a
         // copy, never on the default itself.
         DEFAULT_INSTANCE.makeImmutable();
       }

      public static EventBatch getDefaultInstance() {
         return DEFAULT_INSTANCE;
       }

      public static EventBatch defaultInstance() {
         // Returns the same instance as getDefaultInstance; the builder constructor uses this
         // name.
         return DEFAULT_INSTANCE;
       }

      public static Parser<EventBatch> parser() {
         // getParserForType reaches dynamicMethod with GET_PARSER, which creates the parser on
         // first use and returns the same instance after that.
         return DEFAULT_INSTANCE.getParserForType();
       }
}
