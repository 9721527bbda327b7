/*
 * Shows a dialog with a game's tutorial text. newInstance stores the game code under
 * "ent.arg.GAME_CODE", the same key TutorialViewModel reads from its SavedStateHandle to fetch the
 * text. onCreateDialog builds the alert with a title and a button, onCreateView inflates the
 * layout binding, and onViewCreated puts that view into the alert and shows the throbber. Results
 * are observed from onResume to onPause, and each one goes to bindText, which fills the text and
 * hides the throbber.
 */
package app.games.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import app.binding.HowToPlayLayoutBinding;
import app.ui.result.Result;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class HowToPlayDialog extends BaseGameDialogFragment
{
    public TutorialViewModel viewModel;
    public HowToPlayLayoutBinding binding;
    
    /**
     * The Bundle holds one entry, and its key must match the one TutorialViewModel passes to
     * getTutorial.
     */
    public static HowToPlayDialog newInstance(@NonNull final String code)
    {
        final Bundle args = new Bundle(1);
    
        args.putString("ent.arg.GAME_CODE", code);
    
        final HowToPlayDialog dialog = new HowToPlayDialog();
    
        dialog.setArguments(args);
        
        return dialog;
    }
    
    
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // The ViewModel is scoped to this fragment, so the same instance and its loaded text come
        // back after a configuration change.
        viewModel= new ViewModelProvider(this).get(TutorialViewModel.class);
    }
    
    
    @Override
    public View onCreateView(@NonNull  final LayoutInflater inflater,
                             @Nullable final ViewGroup       container,
                             @Nullable final Bundle          savedInstanceState)
    {
        // attachToParent is false because the root is returned here and then set as the
        // AlertDialog's content in onViewCreated.
        binding= HowToPlayLayoutBinding.inflate(inflater, container, false);
        
        return binding.getRoot();
    }
    
    
    @Override
    public void onViewCreated(@NonNull final View view,
                              @Nullable final Bundle savedInstanceState)
    {
        ((AlertDialog) requireDialog()).setView(view);
        
        // The throbber stays visible until bindText gets its first result.
        binding.throbber.setVisibility(View.VISIBLE);
    }
    
    
    @Override
    public void onPause()
    {
        super.onPause();
        
        // The subscription lives only from onResume to onPause, so bindText runs only while the
        // view and binding exist.
        viewModel.dispose();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        
        // bindText writes through binding, which is set from onCreateView until onDestroyView,
        // both outside this resume window.
        viewModel.observe(this::bindText);
    }
    
    
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        
        // Nulling the binding lets the destroyed view tree be released; disposal in onPause has
        // already stopped bindText by this point.
        binding= null;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        
        viewModel= null;
    }
    
    public void bindText(final Result<String> result)
    {
        // On error the throwable is logged and a localized message built from resources is shown;
        // otherwise the loaded value is shown. Both paths then hide the throbber.
        if (result.hasError())
        {
            timber.log.Timber.e(result.getError(), "Unable to load text");
            
            binding.text.setText(result.getErrorMessage(getResources()));
        }
        else
        {
            binding.text.setText(result.getValue());
        }
    
        binding.throbber.setVisibility(View.INVISIBLE);
    }
    
    @NonNull
    @Override
    public AlertDialog onCreateDialog(@Nullable final Bundle savedInstanceState)
    {
        // The positive button has a null listener, so pressing it only dismisses the dialog.
        return new MaterialAlertDialogBuilder(requireContext(), StyleResources.AppTheme_Dialog_FixedSized)
            .setTitle(StringResources.title_how_to_play)
            .setPositiveButton(StringResources.action_got_it, null)
            .create();
    }
}
