/*
 * Lets the user pick a section and a content type from two chip groups and returns the pair to the
 * caller as a result. FilterResultContract launches the activity and rebuilds the Pair from the
 * two extras that submitSelection stores before finishing. The checkbox writes the keep-filter
 * setting as soon as it changes.
 */
package ent.feature.lifestyle.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContract;

import app.ui.result.AnalyticsActivity;
import kotlin.Pair;
import app.binding2.LifestyleFilterBinding;

import ent.core.settings.SettingsFragment;
import ent.feature.lifestyle.api.ContentType;
import ent.feature.lifestyle.api.Section;

import app.colors.StringResourceIds;

import app.ui.result.Result;
import app.ui.result.ResultViewModel;

public class FilterActivity extends AnalyticsActivity
{
	public LifestyleFilterBinding binding;
	
	public void applyArguments(final Void arg)
	{}
	
	public void onResult(Result<?> result)
	{}
	
	public static class FilterResultContract extends ActivityResultContract<Void, Pair<Section, ContentType>>
	{
		@Override
		public Intent createIntent(final Context context, final Void input)
		{
			return new Intent(context, FilterActivity.class);
		}
		
		@Override
		public Pair<Section, ContentType> parseResult(final int resultCode, final Intent intent)
		{
			// Finishing without setResult delivers null data, so a cancel yields a null pair; the
			// resultCode is not checked.
			if (intent == null)
				return null;

			// These extra keys must match the ones written in submitSelection.
			return new Pair<>((Section) intent.getSerializableExtra("ent.result.SECTION"), (ContentType) intent.getSerializableExtra("ent.result.TYPE"));
		}
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		binding = LifestyleFilterBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		setTitle(StringResourceIds.title_filter);
		
		// The stored setting is applied before the listener is attached, so this first setChecked
		// does not write it back.
		binding.keepFilterCheckbox.setChecked(SettingsFragment.isKeepFilter(this));
		binding.keepFilterCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Context context = buttonView.getContext();
            SettingsFragment.setKeepFilter(context, isChecked);
        });
        binding.filterButton.setOnClickListener(this::submitSelection);
	}
	
	public void submitSelection(final View view)
	{
        int chipId = binding.sectionGroup.getCheckedChipId();
		
		// Each chip tag must hold the exact name of an enum constant for valueOf to work, and each
		// group needs a checked chip.
		final Section section = Section.valueOf(binding.sectionGroup.findViewById(chipId).getTag().toString());

        chipId = binding.typeGroup.getCheckedChipId();

		final ContentType type = ContentType.valueOf(binding.typeGroup.findViewById(chipId).getTag().toString());
		final Intent result = new Intent();
		
		// Both enums are Serializable, so they travel as serializable extras.
		result.putExtra("ent.result.SECTION", section);
		result.putExtra("ent.result.TYPE", type);
		setResult(RESULT_OK, result);
		finish();
	}
	
	public static class EmptyArgs extends ResultViewModel<Void>
	{}
}
