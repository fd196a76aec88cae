// Stand-in for kotlin's ContinuationImpl (compiled name q8.c_2): a resume runs invokeSuspend and,
// unless that suspends again, resumes the completion with its result (a throw as a failure).
package q8;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class c_2 implements o8.c_2 {
  public final o8.c_2 completion;

  public c_2(o8.c_2 completion) {
    this.completion = completion;
  }

  public abstract Object invokeSuspend(Object result);

  @Override
  public void resumeWith(Object result) {
    Object outcome;
    try {
      outcome = invokeSuspend(result);
    } catch (Throwable e) {
      if (completion == null) {
        throw e;
      }
      outcome = kotlin.ResultKt.createFailure(e);
    }
    if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED() && completion != null) {
      completion.resumeWith(outcome);
    }
  }
}
