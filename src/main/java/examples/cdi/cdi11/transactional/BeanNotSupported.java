/*
 * Describes NOT_SUPPORTED for BeanBase: a label, a description of the suspend-and-resume
 * behaviour, and a run override that carries the matching @Transactional binding and otherwise
 * defers to the inherited run.
 */
package examples.cdi.cdi11.transactional;

import javax.transaction.Transactional;
import javax.transaction.Transactional.TxType;

public class BeanNotSupported extends BeanBase {

  @Override
  public String getName() {
    return "Transactional.TxType NOT_SUPPORTED";
  }

  @Override
  public String inside() {
    return "If called inside a transaction context,"
        + " the current transaction context must be suspended,"
        + " the managed bean method execution must then continue outside a transaction context,"
        + " and the previously suspended transaction must be resumed by the interceptor"
        + " that suspended it after the method execution has completed.";
  }

  @Override
  public String outside() {
    return "If called outside a transaction context,"
        + " managed bean method execution must then continue outside a transaction context.";
  }

  /**
   * Any active transaction is suspended around super.run and resumed after it, so work done within
   * run is outside the caller's transaction.
   */
  @Transactional(TxType.NOT_SUPPORTED)
  @Override
  public void run(StringBuilder builder) {
    super.run(builder);
  }

}
