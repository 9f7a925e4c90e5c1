package app.util2;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that creates named threads.
 */
public class NamedThreadFactory implements ThreadFactory {

   /** The thread prefix. */
   private String prefix;

   /** The counter. */
   private int counter;

   /**
    * Default constructor.
    */
   private NamedThreadFactory() {
   }

   /**
    * The thread instance's will have the following format: prefix + "--" +
    * counter
    * 
    * @param p
    *           the prefix
    */
   public NamedThreadFactory(String p) {
      // A null prefix is kept and shows up as "null" in thread names.
      this.prefix = p;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.util.concurrent.ThreadFactory#newThread(java.lang.Runnable)
    */
   @Override
   public Thread newThread(Runnable r) {
      // Names run prefix--0, prefix--1 and so on; the count belongs to each factory, so two
      // factories with one prefix repeat names.
      return new Thread(r, prefix + "--" + counter++);
   }

}
