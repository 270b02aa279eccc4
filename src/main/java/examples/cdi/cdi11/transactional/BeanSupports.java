/*
 * Describes the SUPPORTS transaction policy through BeanBase, with a label, inside/outside
 * descriptions, and an annotated run override that delegates to the inherited run.
 */
package examples.cdi.cdi11.transactional;

import javax.transaction.Transactional;
import javax.transaction.Transactional.TxType;

public class BeanSupports extends BeanBase {

  @Override
  public String getName() {
    return "Transactional.TxType SUPPORTS";
  }

  @Override
  public String inside() {
    return "If called inside a transaction context,"
            + " the managed bean method execution must then continue inside this transaction context.";
  }

  @Override
  public String outside() {
    return "If called outside a transaction context,"
            + " managed bean method execution must then continue outside a transaction context.";
  }

  /**
   * The interceptor neither begins nor suspends a transaction, so super.run runs in whatever
   * transaction state the caller has.
   */
  @Transactional(TxType.SUPPORTS)
  @Override
  public void run(StringBuilder builder) {
    super.run(builder);
  }

}
