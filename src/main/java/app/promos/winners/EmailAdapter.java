/*
 * Lists email entries as checkable rows. Each entry is a String array whose pieces are
 * HTML-decoded and joined with ", " for display. A row is checked when the array's last element
 * equals the selected email.
 */
package app.promos.winners;

import android.text.Html;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import java.util.List;

public class EmailAdapter extends RecyclerView.Adapter<EmailAdapter.EmailViewHolder> {

	public final List<String[]> emailLists;
	public final String selectedEmail;

	public EmailAdapter(List<String[]> emailLists, String selectedEmail)
	{
		this.emailLists = emailLists;
		this.selectedEmail = selectedEmail;
	}

	@Override
	public void onBindViewHolder(EmailViewHolder holder, int position)
	{
		holder.bind(emailLists.get(position), selectedEmail);
	}

	@Override
	public EmailViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return new EmailViewHolder(inflater.inflate(LayoutIds.winner_item, parent, false));
	}

	@Override
	public int getItemCount()
	{
		return emailLists.size();
	}

	public static class EmailViewHolder extends RecyclerView.ViewHolder {

		public EmailViewHolder(View itemView)
		{
			super(itemView);
		}

		public void bind(String[] emails, String selectedEmail)
		{
			String actualEmail = emails[emails.length - 1];
			StringBuilder builder = new StringBuilder();

			builder.append(Html.fromHtml(emails[0]));

			// if the last entry is an email address, it is left out of the displayed text
			int limit = Patterns.EMAIL_ADDRESS.matcher(actualEmail).matches() ? emails.length - 2 : emails.length - 1;
			for (int i = 1; i <= limit; i++)
				builder.append(", ").append(Html.fromHtml(emails[i]));

			((CheckedTextView)itemView).setChecked(actualEmail.equals(selectedEmail));
			((CheckedTextView)itemView).setText(builder);
		}
	}
}
