package app.companion;

import android.os.Bundle;

import app.contacts.ScreenState;
import app.login.LoginHandler;
import app.onboarding.phone.PhoneOnboardingHandler;
import app.messages.MessageDataSource;
import app.settings.ui.SettingsService;
import app.tripalerts.AlertHandler;
import app.pelvatia.ui.ReportRepository;
import app.ui.compose.NavigationHolder;
import home.countdown.CountdownHandler;

import org.koin.core.context.GlobalContext;

public final class MainNavigationHandler implements LoginHandler, CountdownHandler, AlertHandler, ReportRepository, ScreenState, SettingsService, NavigationHolder, PhoneOnboardingHandler, app.checklist.ui.NavigationHolder, MessageDataSource, org.koin.core.component.KoinComponent {
   /**
    * While this is null every navigation method does nothing; it is read again before each step.
    */
   public androidx.navigation.NavController navController;

   /**
    * Returns early when the current destination id is already 2131231061; otherwise o runs on
    * 2131231001 before l opens 2131231061.
    */
   public final void navigateToHome() {
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         androidx.navigation.NavDestination destination = controller.getCurrentDestination();
         if (destination != null && destination.getId() == 2131231061) {
            return;
         }
      }

      controller = this.navController;
      if (controller != null) {
         controller.popBackStack(2131231001, false);
      }

      controller = this.navController;
      if (controller != null) {
         controller.navigate(2131231061, (Bundle)null);
      }

   }

   /**
    * The only guard is an id match with destinationId; arguments are passed to l unchanged.
    */
   public final void navigateToDestination(int destinationId, Bundle arguments) {
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         androidx.navigation.NavDestination destination = controller.getCurrentDestination();
         if (destination != null && destination.getId() == destinationId) {
            return;
         }
      }

      controller = this.navController;
      if (controller != null) {
         controller.navigate(destinationId, arguments);
      }

   }

   /**
    * Unlike navigateToHome this calls o on the target id itself and never l.
    */
   public final void navigateToSettings() {
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         androidx.navigation.NavDestination destination = controller.getCurrentDestination();
         if (destination != null && destination.getId() == 2131231048) {
            return;
         }
      }

      controller = this.navController;
      if (controller != null) {
         controller.popBackStack(2131231048, false);
      }

   }

   /**
    * Either guard stops everything, so while on 2131231041 no call reaches o or l.
    */
   public final void navigateToTripOrMap() {
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         androidx.navigation.NavDestination destination = controller.getCurrentDestination();
         if (destination != null && destination.getId() == 2131231075) {
            return;
         }
      }

      controller = this.navController;
      if (controller != null) {
         androidx.navigation.NavDestination current = controller.getCurrentDestination();
         if (current != null && current.getId() == 2131231041) {
            return;
         }
      }

      controller = this.navController;
      if (controller != null) {
         controller.popBackStack(2131231001, false);
      }

      controller = this.navController;
      if (controller != null) {
         controller.navigate(2131231075, (Bundle)null);
      }

   }

   /**
    * Settings is handled first so 2131231082 opens after it; when already on 2131231048 the
    * settings step is skipped but 2131231082 still opens.
    */
   public final void navigateToSecondaryMenu() {
      this.navigateToSettings();
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         controller.navigate(2131231082, (Bundle)null);
      }

   }

   /**
    * There is no current-destination guard, so both steps repeat even when already on 2131231057.
    */
   public final void navigateToAlerts() {
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         controller.popBackStack(2131231001, false);
      }

      controller = this.navController;
      if (controller != null) {
         controller.navigate(2131231057, (Bundle)null);
      }

   }

   /**
    * Same pattern as navigateToSettings, with id 2131231035.
    */
   public final void navigateToProfile() {
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         androidx.navigation.NavDestination destination = controller.getCurrentDestination();
         if (destination != null && destination.getId() == 2131231035) {
            return;
         }
      }

      controller = this.navController;
      if (controller != null) {
         controller.popBackStack(2131231035, false);
      }

   }

   /**
    * Returns to the root destination 2131231001, dropping every screen above it.
    */
   public final void reset() {
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         controller.popBackStack(2131231001, false);
      }
   }

   @Override
   public final org.koin.core.Koin getKoin() {
      return org.koin.core.context.GlobalContext.INSTANCE.get();
   }

   /**
    * The home header's messages button: the message wall, over home.
    */
   public final void openMessages() {
      this.navigateToSettings();
      this.navigateToDestination(com.miridex.companion.R.id.userMessagesFragment, null);
   }

   /**
    * The home screen's PIN banner: the PIN creation, over home.
    */
   public final void openPinCodeSetup(com.miridex.common.ApplicationState appState) {
      this.navigateToSettings();
      this.navigateToDestination(com.miridex.companion.R.id.choosePinFragment, null);
   }

   /**
    * Same pattern as navigateToSettings, with id 2131231074.
    */
   public final void navigateToHistory() {
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         androidx.navigation.NavDestination destination = controller.getCurrentDestination();
         if (destination != null && destination.getId() == 2131231074) {
            return;
         }
      }

      controller = this.navController;
      if (controller != null) {
         controller.popBackStack(2131231074, false);
      }

   }
}
