/*
 * Lets the user enter a match score for a home and an away team, with an optional penalty
 * shootout, and hands the edited Result back through MatchResultDialogInterface when Accept is
 * pressed. A Builder gathers the result and teams, and the static show copies them into a new
 * dialog. onInitData or onRestoreData then settle the result, and getCustomView binds the layout
 * and fills it from that result. Picker listeners and the penalties checkbox change that one
 * Result instance in place, so the object given to the callback carries every edit. Penalty
 * details arrive from MatchPenaltiesActivity through onActivityResult, and the result and both
 * teams outlive recreation through the saved-instance bundle.
 */
package com.dortador.futbol5.dialogs.save;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dortador.androidrz.dialogs.AbstractDialogFragmentInterface;
import com.dortador.futbol5.R;
import com.dortador.futbol5.activities.save.MatchPenaltiesActivity;
import com.dortador.futbol5.domain.Event;
import com.dortador.futbol5.domain.Result;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.ui.ResultPickerView;

import java.util.List;

public class MatchResultDialog extends AbstractDialogFragmentInterface<MatchResultDialog.MatchResultDialogInterface> {

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreData; both must use the same key for
     * each value.
     */
    private static final String RESULT_KEY = "result";
    private static final String HOME_TEAM_KEY = "homeTeam";
    private static final String AWAY_TEAM_KEY = "awayTeam";

    /**
     * Request code for MatchPenaltiesActivity; onActivityResult also compares the returned result
     * code with this same value.
     */
    private static final int MATCH_PENALTIES = 1;

    /**
     * Implemented by whatever getCallBack returns; it receives the dialog's Result when Accept is
     * pressed.
     */
    public interface MatchResultDialogInterface {
        void onMatchResultDialog(Result result);
    }

    /**
     * Collects the values to show. Any left unset stay null: a null result becomes 0-0 in
     * onInitData, but setUpViews needs a non-null home team.
     */
    public static class Builder {
        private Team homeTeam;
        private Team awayTeam;
        private Result result;

        public Builder setResult(Result result) {
            this.result = result;
            return this;
        }

        public Builder setHomeTeam(Team homeTeam) {
            this.homeTeam = homeTeam;
            return this;
        }

        public Builder setAwayTeam(Team awayTeam) {
            this.awayTeam = awayTeam;
            return this;
        }

        public void show(FragmentManager supportFragmentManager, int requestCode) {
            MatchResultDialog.show(this, supportFragmentManager, requestCode);
        }
    }

    /**
     * Copies the builder's values into a new dialog before showing it. Showing is skipped when a
     * fragment tagged with this class name is already in the manager, so a double tap does not
     * stack two dialogs.
     */
    public static void show(final Builder builder, final FragmentManager supportFragmentManager, final int requestCode) {
        final MatchResultDialog dialog = new MatchResultDialog();
        dialog.setResult(builder.result);
        dialog.setAwayTeam(builder.awayTeam);
        dialog.setHomeTeam(builder.homeTeam);
        dialog.setRequestCode(requestCode);
        if (supportFragmentManager.findFragmentByTag(getFragmentTag()) == null) {
            dialog.show(supportFragmentManager, getFragmentTag());
        }
    }

    private static String getFragmentTag() {
        return MatchResultDialog.class.getName();
    }

    private void setResult(Result result) {
        this.result = result;
    }

    private void setHomeTeam(Team homeTeam) {
        this.homeTeam = homeTeam;
    }

    private void setAwayTeam(Team awayTeam) {
        this.awayTeam = awayTeam;
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        // Starts the score at 0-0 when the builder gave no result, so setUpViews always has a
        // result to read.
        if (this.result == null) {
            this.result = new Result(0, 0);
        }
    }

    @Override
    protected void onRestoreData( Bundle savedInstanceState) {
        super.onRestoreData(savedInstanceState);
        // Replaces whatever the builder set with the values stored by onSaveInstanceState under
        // the same keys.
        this.result = savedInstanceState.getParcelable(RESULT_KEY);
        this.homeTeam = savedInstanceState.getParcelable(HOME_TEAM_KEY);
        this.awayTeam = savedInstanceState.getParcelable(AWAY_TEAM_KEY);
    }

    @Override
    protected View getCustomTitleView() {
        final View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_app_bar, null);
        final TextView title = v.findViewById(R.id.title);
        final ImageView backButton = v.findViewById(R.id.icon);

        title.setText(getString(R.string.match_result_title));

        // The back icon only dismisses the dialog; the callback is not invoked, so the edits are
        // not delivered.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getDialog().dismiss();
            }
        });

        return v;
    }

    @Override
    protected View getCustomView() {

        final View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_match_result, null);
        // Binding must come first, because setUpViews and the click and check handlers use the
        // bound view fields.
        ButterKnife.bind(this, v);

        setUpViews();

        return v;
    }

    private void setUpViews() {
        homeResult.setNumber(this.result.getHomeScore());
        awayResult.setNumber(this.result.getAwayScore());

        // The penalties toggle row shows only for a tie: 2-2 shows it, 3-2 hides it.
        hasPenaltiesContainer.setVisibility(this.result.isTie() ? View.VISIBLE : View.GONE);
        // When this changes the box's state, its check listener runs onHasPenaltiesChanged, which
        // resets both penalty pickers to 0. The pickers are therefore filled after this call, not
        // before.
        this.hasPenalties.setChecked(this.result.hasPenalties());
        if (this.result.hasPenalties()) {
            this.homePenaltiesResult.setNumber(this.result.getHomePenalties());
            this.awayPenaltiesResult.setNumber(this.result.getAwayPenalties());
        }

        // Score listeners write straight into the shared Result and then check again whether it is
        // still a tie.
        this.homeResult.setOnResultListener(new ResultPickerView.ResultListener() {
            @Override
            public void onResultUpdate(final int number) {
                getResult().setHomeScore(number);
                managePenalties();
            }
        });

        this.awayResult.setOnResultListener(new ResultPickerView.ResultListener() {
            @Override
            public void onResultUpdate(final int number) {
                getResult().setAwayScore(number);
                managePenalties();
            }
        });

        // Penalty pickers only update the penalty counts and play no part in the tie check.
        this.homePenaltiesResult.setOnResultListener(new ResultPickerView.ResultListener() {
            @Override
            public void onResultUpdate(final int number) {
                getResult().setHomePenalties(number);
            }
        });

        this.awayPenaltiesResult.setOnResultListener(new ResultPickerView.ResultListener() {
            @Override
            public void onResultUpdate(final int number) {
                getResult().setAwayPenalties(number);
            }
        });

        // homeTeam must be set, because its name is read without a null check. A missing away team
        // falls back to the rival_team string.
        this.homeTeamText.setText(this.homeTeam.getName());
        this.awayTeamText.setText(this.awayTeam != null ? this.awayTeam.getName() : getString(R.string.rival_team));
    }

    @BindView(R.id.homeTeam) TextView homeTeamText;
    @BindView(R.id.awayTeam) TextView awayTeamText;
    @BindView(R.id.homeResult) ResultPickerView homeResult;
    @BindView(R.id.awayResult) ResultPickerView awayResult;
    @BindView(R.id.hasPenaltiesContainer) View hasPenaltiesContainer;
    @BindView(R.id.penaltiesContainer) View penaltiesContainer;
    @BindView(R.id.hasPenalties) CheckBox hasPenalties;
    @BindView(R.id.homePenaltiesResult) ResultPickerView homePenaltiesResult;
    @BindView(R.id.awayPenaltiesResult) ResultPickerView awayPenaltiesResult;
    @BindView(R.id.addPenalties) View addPenalties;


    @SuppressWarnings("unused")
    @OnClick(R.id.addPenalties)
    public void onAddPenaltiesClick() {
        // Opens the penalties screen with this fragment as the result target and passes the
        // current penalty events. Its outcome comes back to onActivityResult under
        // MATCH_PENALTIES.
        MatchPenaltiesActivity.startForResult(requireContext(), this, MATCH_PENALTIES, this.homeTeam, this.awayTeam, this.result.getPenalties());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.hasPenaltiesContainer)
    public void onHasPenaltiesContainerClick() {
        // Toggling the box here fires onHasPenaltiesChanged through its check listener, so tapping
        // the whole row acts like tapping the checkbox.
        hasPenalties.setChecked(!hasPenalties.isChecked());
    }

    @SuppressWarnings("unused")
    @OnCheckedChanged(R.id.hasPenalties)
    public void onHasPenaltiesChanged(final boolean hasPenalties) {
        penaltiesContainer.setVisibility(hasPenalties ? View.VISIBLE : View.GONE);
        addPenalties.setVisibility(hasPenalties ? View.VISIBLE : View.GONE);

        // Both penalty pickers are reset to 0 on every toggle, whether the box is checked or
        // unchecked.
        this.result.setHasPenalties(hasPenalties);
        this.awayPenaltiesResult.setNumber(0);
        this.homePenaltiesResult.setNumber(0);
    }

    /**
     * Attributes
     **/
    private Result result;
    private Team homeTeam;
    private Team awayTeam;

    private Result getResult() {
        return result;
    }

    /**
     * Called after each score change. Once the score is no longer tied, it hides the toggle row
     * and unchecks the box, which through onHasPenaltiesChanged also clears the result's penalty
     * flag. Example: changing 2-2 to 3-2 hides the row and unchecks the box.
     */
    private void managePenalties() {
        hasPenaltiesContainer.setVisibility(result.isTie() ? View.VISIBLE : View.GONE);
        if (!result.isTie()) hasPenalties.setChecked(false);
    }

    /** UI Customizations **/
    @Override
    protected boolean hasCustomTitle() {
        return true;
    }

    @Override
    protected boolean hasCustomView() {
        return true;
    }

    @Override
    protected boolean hasPositiveButton() {
        return true;
    }

    @Override
    protected String getPositiveButtonText() {
        return getString(R.string.accept);
    }

    @Override
    protected void onPositiveButtonClick(final DialogInterface dialog, final int which) {
        super.onPositiveButtonClick(dialog, which);
        // Hands over the dialog's own Result instance, with all the edits made in place.
        getCallBack().onMatchResultDialog(this.result);
    }

    @Override
    protected Class<MatchResultDialogInterface> getInterfaceClass() {
        return MatchResultDialogInterface.class;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MATCH_PENALTIES:
                // Penalties are read only when the returned result code also equals
                // MATCH_PENALTIES. The pickers then show the counts derived from the received
                // events.
                if (resultCode == MATCH_PENALTIES) {
                    final List<Event> penalties = MatchPenaltiesActivity.getPenalties(data);
                    this.result.setPenalties(penalties);

                    this.homePenaltiesResult.setNumber(result.countHomePenalties());
                    this.awayPenaltiesResult.setNumber(result.countAwayPenalties());
                }
            break;
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves under the keys that onRestoreData reads back.
        outState.putParcelable(RESULT_KEY, this.result);
        outState.putParcelable(HOME_TEAM_KEY, this.homeTeam);
        outState.putParcelable(AWAY_TEAM_KEY, this.awayTeam);
    }
}
