// Stand-in: Moxy's ViewCommands under the short name ProGuard gave it; hands on to moxy 1.5.5.
package com.a.a.b;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.ViewCommands;

public final class c_2<V extends MvpView> {
  private final ViewCommands<V> commands;

  c_2(ViewCommands<V> commands) {
    this.commands = commands;
  }

  /** beforeApply */
  public void a(ViewCommand<V> command) {
    commands.beforeApply(command);
  }

  /** afterApply */
  public void b(ViewCommand<V> command) {
    commands.afterApply(command);
  }
}
