/*
 * Describes REQUIRES_NEW for BeanBase: a label, the inside and outside behaviour, and a run
 * override that only adds the matching @Transactional binding before calling the inherited run.
 */
package examples.cdi.cdi11.transactional;

import javax.transaction.Transactional;
import javax.transaction.Transactional.TxType;

public class BeanRequiresNew extends BeanBase {

  @Override
  public String getName() {
    return "Transactional.TxType REQUIRES_NEW";
  }

  /**
   * Unlike REQUIRED, a caller transaction is suspended rather than joined.
   */
  @Override
  public String inside() {
    return "If called inside a transaction context, the current transaction context must be suspended,"
            + " a new JTA transaction will begin,"
            + " the managed bean method execution must then continue inside this transaction context,"
            + " the transaction must be completed, and"
            + " the previously suspended transaction must be resumed.";
  }

  @Override
  public String outside() {
    return "If called outside a transaction context,"
            + " the interceptor must begin a new JTA transaction,"
            + " the managed bean method execution must then continue inside this transaction context,"
            + " and the transaction must be completed by the interceptor.";
  }

  /**
   * super.run executes in a new transaction that is completed before any suspended caller
   * transaction is resumed, so the two commit or roll back independently.
   */
  @Transactional(TxType.REQUIRES_NEW)
  @Override
  public void run(StringBuilder builder) {
    super.run(builder);
  }
}
