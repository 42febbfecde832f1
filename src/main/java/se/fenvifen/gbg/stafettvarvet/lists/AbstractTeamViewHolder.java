/*
 * Base row holder for team lists. The constructor binds the row's start number, name, place and
 * star views through ButterKnife and keeps the row view. Subclasses fill a row with
 * showTeamNameAndPlace, which also routes taps on the row to their showDetails.
 */
package se.fenvifen.gbg.stafettvarvet.lists;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import se.fenvifen.gbg.stafettvarvet.R;

@SuppressWarnings("WeakerAccess")
public abstract class AbstractTeamViewHolder extends RecyclerView.ViewHolder
{
    protected final View mItemView;

    @BindView(R.id.layout_team_item_start_numberTV) protected TextView mNumberTV;

    @BindView(R.id.layout_team_item_start_nameTV) protected TextView mNameTV;

    @BindView(R.id.layout_team_item_start_placeTV) protected TextView mPlaceTV;

    @BindView(R.id.layout_team_item_start_starContainer) protected View mStarContainer;

    @BindView(R.id.layout_team_item_start_starCB) protected CheckBox mStarCB;

    public AbstractTeamViewHolder(View itemView) {
        super(itemView);
        // Binding happens here, so every bound field is set before a subclass can use it.
        ButterKnife.bind(this, itemView);
        mItemView = itemView;
    }

    abstract protected void showDetails();

    protected void showTeamNameAndPlace(ITeam team) {
        mNameTV.setText(team.getTeam());
        mPlaceTV.setText(team.getAddressCity());
        // Each call replaces the row's click listener, so a reused holder always opens details for
        // the team it shows now.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDetails();
            }
        });
    }
}
