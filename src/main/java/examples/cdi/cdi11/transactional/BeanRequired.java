/*
 * Describes the REQUIRED transaction policy as one BeanBase variant, pairing its label and
 * descriptions with a run override annotated so that the interceptor applies REQUIRED semantics.
 */
package examples.cdi.cdi11.transactional;

import javax.transaction.Transactional;
import javax.transaction.Transactional.TxType;

public class BeanRequired extends BeanBase {
  
  @Override 
  public String getName() {
    return "Transactional.TxType REQUIRED";
  }
  
  @Override
  public String inside() {
     return "If called inside a transaction context,"
            + " the managed bean method execution must then continue inside this transaction context.";
  }
  
  @Override
  public String outside() {
     return "If called outside a transaction context,"
            + " the interceptor must begin a new JTA transaction,"
             + " the managed bean method execution must then continue inside this transaction context,"
              + " and the transaction must be completed by the interceptor.";
  }
  
  /**
   * When there is no caller transaction, the interceptor starts one and completes it after
   * super.run returns; when there is one, run joins it.
   */
  @Transactional(TxType.REQUIRED)
  @Override
  public void run(StringBuilder builder) { super.run(builder); }
}
