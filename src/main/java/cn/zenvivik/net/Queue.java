/*
 * Fixed-size ring buffer of objects driven by two ever-growing volatile counters. put writes at
 * startIndex and advances it, get reads at endIndex and advances it, and the slot is the counter
 * masked by the power-of-two size. The force variants loop with Thread.yield until put or get
 * succeeds.
 */
package cn.zenvivik.net;

//无锁队列
public class Queue {
  private volatile int startIndex = 0;  
  private volatile int endIndex = 0;   
  private final int poolSize;
  private final int mask;
  public  Object[] pool;
 
  public Queue(int shift) {
      // Shift 10 gives 1024 slots and mask 1023, so counter 1025 maps to slot 1.
      poolSize=1<<shift;
      mask=poolSize-1;
      pool = new Object[poolSize];
  }
  public int size() {
      return poolSize;
  }
  public boolean put(Object obj) {
      // A null is not stored but still reports success, which keeps a null from get meaning empty.
      if (obj != null){
          int curStart = startIndex;
          // The queue is full when the writer is a whole pool ahead of the reader.
          if(endIndex+poolSize == curStart)
              return false;
          pool[curStart&mask] = obj;
          startIndex++;
      }
      return true;
  }

  public Object getIfNull() {     
      int curEnd = endIndex;        
      if(curEnd == startIndex) {
          return null;
      }
      Object result = pool[curEnd&mask];
      endIndex++;       
      return result;
  }  
  public Object get() {     
      int curEnd = endIndex;
      if(curEnd == startIndex) {
          return null;
      }
      Object result = pool[curEnd&mask];
      endIndex++;
      return result;
  }
  public void putForce(Object t){
      while(!put(t)){
          Thread.yield();
          System.out.println("putForce:error");
      }
           
  }

  public Object getForce() {
      while(true){
          Object result=get();
          if(result!=null)
              return result;
          else
              Thread.yield();
      }
  }


}
