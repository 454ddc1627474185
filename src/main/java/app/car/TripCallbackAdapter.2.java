// Kinds 1 and 2 of TripCallbackAdapter.invoke: two Compose callbacks (CMSAnimatedContent's offset
// and MostRecentTrip's icon semantics) that R8 merged into the SDK's location callback. Neither
// function is declared in those files, so these branches stay out; TripCallbackAdapter.java holds
// kind 0.
            case 1:
            {
                // Unboxing throws NullPointerException if obj is null.
                int a = (Integer) obj;
                return CMSAnimatedContentKt.computeOffset(reason, a);
            }

            default:
                // Any kind other than 0 or 1 lands here, and obj must be a SemanticsPropertyReceiver.
                return MostRecentTripKt.iconSemantics(reason, (androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj);
