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
import com.miridex.companion.R;

public final class MainNavigationHandler implements LoginHandler, CountdownHandler, AlertHandler, ReportRepository, ScreenState, SettingsService, NavigationHolder, PhoneOnboardingHandler, app.checklist.ui.NavigationHolder, MessageDataSource, org.koin.core.component.KoinComponent {
   /**
    * While this is null every navigation method does nothing; it is read again before each step.
    */
   public androidx.navigation.NavController navController;

   /**
    * Returns early when the current destination id is already signInFragment; otherwise popBackStack runs on
    * main_graph before navigate opens signInFragment.
    */
   public final void navigateToSignIn() {
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         androidx.navigation.NavDestination destination = controller.getCurrentDestination();
         if (destination != null && destination.getId() == R.id.signInFragment) {
            return;
         }
      }

      controller = this.navController;
      if (controller != null) {
         controller.popBackStack(R.id.main_graph, false);
      }

      controller = this.navController;
      if (controller != null) {
         controller.navigate(R.id.signInFragment, (Bundle)null);
      }

   }

   /**
    * The only guard is an id match with destinationId; arguments are passed to navigate unchanged.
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
    * Unlike navigateToSignIn this calls popBackStack on the target id itself and never navigate.
    */
   public final void navigateToHome() {
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         androidx.navigation.NavDestination destination = controller.getCurrentDestination();
         if (destination != null && destination.getId() == R.id.homeFragment) {
            return;
         }
      }

      controller = this.navController;
      if (controller != null) {
         controller.popBackStack(R.id.homeFragment, false);
      }

   }

   /**
    * Either guard stops everything, so while on phoneCheckFragment no call reaches popBackStack or navigate.
    */
   public final void navigateToTripOrMap() {
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         androidx.navigation.NavDestination destination = controller.getCurrentDestination();
         if (destination != null && destination.getId() == R.id.tripOrMapFragment) {
            return;
         }
      }

      controller = this.navController;
      if (controller != null) {
         androidx.navigation.NavDestination current = controller.getCurrentDestination();
         if (current != null && current.getId() == R.id.phoneCheckFragment) {
            return;
         }
      }

      controller = this.navController;
      if (controller != null) {
         controller.popBackStack(R.id.main_graph, false);
      }

      controller = this.navController;
      if (controller != null) {
         controller.navigate(R.id.tripOrMapFragment, (Bundle)null);
      }

   }

   /**
    * Home is handled first so secondaryMenuFragment opens after it; when already on homeFragment the
    * home step is skipped but secondaryMenuFragment still opens.
    */
   public final void navigateToSecondaryMenu() {
      this.navigateToHome();
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         controller.navigate(R.id.secondaryMenuFragment, (Bundle)null);
      }

   }

   /**
    * There is no current-destination guard, so both steps repeat even when already on alertsFragment.
    */
   public final void navigateToAlerts() {
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         controller.popBackStack(R.id.main_graph, false);
      }

      controller = this.navController;
      if (controller != null) {
         controller.navigate(R.id.alertsFragment, (Bundle)null);
      }

   }

   /**
    * Same pattern as navigateToHome, with id profileNavFragment.
    */
   public final void navigateToProfile() {
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         androidx.navigation.NavDestination destination = controller.getCurrentDestination();
         if (destination != null && destination.getId() == R.id.profileNavFragment) {
            return;
         }
      }

      controller = this.navController;
      if (controller != null) {
         controller.popBackStack(R.id.profileNavFragment, false);
      }

   }

   /**
    * Returns to the root destination main_graph, dropping every screen above it.
    */
   public final void reset() {
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         controller.popBackStack(R.id.main_graph, false);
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
      this.navigateToHome();
      this.navigateToDestination(com.miridex.companion.R.id.userMessagesFragment, null);
   }

   /**
    * The home screen's PIN banner: the PIN creation, over home.
    */
   public final void openPinCodeSetup(com.miridex.common.ApplicationState appState) {
      this.navigateToHome();
      this.navigateToDestination(com.miridex.companion.R.id.choosePinFragment, null);
   }

   /**
    * Same pattern as navigateToHome, with id historyFragment.
    */
   public final void navigateToHistory() {
      androidx.navigation.NavController controller = this.navController;
      if (controller != null) {
         androidx.navigation.NavDestination destination = controller.getCurrentDestination();
         if (destination != null && destination.getId() == R.id.historyFragment) {
            return;
         }
      }

      controller = this.navController;
      if (controller != null) {
         controller.popBackStack(R.id.historyFragment, false);
      }

   }
}
