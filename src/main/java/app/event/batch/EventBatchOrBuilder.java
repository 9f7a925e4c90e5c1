package app.event.batch;

import com.talvetra.platform.metatransfer.protobuf.GenericEvent;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read access shared by EventBatch and EventBatchBuilder, so code can inspect either one without
 * knowing which it holds.
 */
public interface EventBatchOrBuilder extends MessageLiteOrBuilder {

  /**
   * <code>.EventInfo info = 1;</code>
   */
  boolean hasInfo();
  /**
   * <code>.EventInfo info = 1;</code>
   */
  EventInfo getInfo();


  /**
   * <code>repeated .GenericEvent events = 2;</code>
   */
  List<GenericEvent> 
  getEventsList();
  /**
   * <code>repeated .GenericEvent events = 2;</code>
   */
   GenericEvent getEvents(int index);
  /**
   * <code>repeated .GenericEvent events = 2;</code>
   */
  int getEventsCount();

  /**
   * <code>bool flag = 3;</code>
   */
  boolean getFlag();
}
