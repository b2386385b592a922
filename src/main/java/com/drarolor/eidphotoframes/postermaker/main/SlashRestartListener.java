/*
 * Restarts the current activity by finishing it and starting a new instance from the Intent that
 * launched it.
 */
package com.drarolor.eidphotoframes.postermaker.main;

import android.content.Intent;
import android.view.View;

class SlashRestartListener
  implements View.OnClickListener
{
  final SlashActivity activity;

  SlashRestartListener(SlashActivity activity) { this.activity = activity; }

  public void onClick(View view)
  {
    // The Intent is read before finish, so the new instance gets the same action and extras.
    Intent intent = this.activity.getIntent();
    this.activity.finish();
    this.activity.startActivity(intent);
  }
}
