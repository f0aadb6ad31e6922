/*
 * Dialog for editing a match score that binds score and penalty pickers to a shared Result,
 * updates that Result on each picker change and hands it to the host callback when Accept is
 * pressed. The penalties option is offered only while the score is a tie, and leaving a tie
 * unchecks it, which hides and zeroes the penalty pickers. The Builder feeds result and teams into
 * show, and the Bundle keys carry them across recreation. getCustomView must run ButterKnife.bind
 * before setUpViews because that method reads the bound fields.
 */
package com.dortador.futbol5.dialogs.edit;

import android.content.DialogInterface;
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
import com.dortador.futbol5.domain.Result;
import com.dortador.futbol5.domain.dto.TeamDTO;
import com.dortador.futbol5.ui.ResultPickerView;

public class EditMatchResultDialog extends AbstractDialogFragmentInterface<EditMatchResultDialog.MatchResultDialogInterface> {

    private static final String AWAY_TEAM_KEY = "awayTeam";
    private static final String HOME_TEAM_KEY = "homeTeam";
    private static final String RESULT_KEY = "result";
    /**
     * Shared state changed in place by the picker listeners; this same instance is what the
     * callback receives on Accept.
     */
    private Result result;
    private TeamDTO homeTeam;
    /**
     * May be null; the away label then falls back to a generic rival string.
     */
    private TeamDTO awayTeam;

    @BindView(R.id.awayPenaltiesResult)
    ResultPickerView awayPenaltiesResult;
    @BindView(R.id.awayResult)
    ResultPickerView awayResult;
    @BindView(R.id.awayTeam)
    TextView awayTeamText;
    @BindView(R.id.hasPenalties)
    CheckBox hasPenalties;
    @BindView(R.id.hasPenaltiesContainer)
    View hasPenaltiesContainer;
    @BindView(R.id.homePenaltiesResult)
    ResultPickerView homePenaltiesResult;
    @BindView(R.id.homeResult)
    ResultPickerView homeResult;
    @BindView(R.id.homeTeam)
    TextView homeTeamText;
    @BindView(R.id.penaltiesContainer)
    View penaltiesContainer;

    @Override
    protected Class<MatchResultDialogInterface> getInterfaceClass() {
        return MatchResultDialogInterface.class;
    }
    /*
        INIT FRAGMENT ZONE
     */
    public static void show(EditMatchResultDialog.Builder builder, FragmentManager fm, int requestCode) {
        // The configured instance is shown only if no fragment with this tag is attached;
        // otherwise it is discarded.
        EditMatchResultDialog frag = new EditMatchResultDialog();
        frag.setResult(builder.result);
        frag.setAwayTeam(builder.awayTeam);
        frag.setHomeTeam(builder.homeTeam);
        frag.setRequestCode(requestCode);
        if (fm.findFragmentByTag(getFragmentTag()) == null) {
            frag.show(fm, getFragmentTag());
        }
    }

    private static String getFragmentTag() {
        return EditMatchResultDialog.class.getName();
    }

    private void setResult(Result result) {
        this.result = result;
    }

    private void setHomeTeam(TeamDTO homeTeam) {
        this.homeTeam = homeTeam;
    }

    private void setAwayTeam(TeamDTO awayTeam) {
        this.awayTeam = awayTeam;
    }
    /*
        END INIT FRAGMENT ZONE
    */
    /*
        INIT LIFECYCLE ZONE
     */
    @Override
    protected void onInitData() {
        super.onInitData();
        // With no result supplied, editing starts at 0-0, which counts as a tie, so the penalties
        // option is visible from the start.
        if (this.result == null)
            this.result = new Result(0, 0);
    }

    @Override
    protected void onRestoreData(Bundle bundle) {
        super.onRestoreData(bundle);
        // Reads back the values onSaveInstanceState stored under the same keys.
        result = bundle.getParcelable(RESULT_KEY);
        homeTeam = bundle.getParcelable(HOME_TEAM_KEY);
        awayTeam = bundle.getParcelable(AWAY_TEAM_KEY);
    }
    /*
        END INIT LIFECYCLE ZONE
    */
    /*
        INIT VIEW ZONE
     */

    @Override
    protected View getCustomTitleView() {
        View customTitle = LayoutInflater.from(getContext()).inflate(R.layout.dialog_app_bar, null);
        TextView title = (TextView) customTitle.findViewById(R.id.title);
        ImageView icon = (ImageView) customTitle.findViewById(R.id.icon);
        title.setText(getString(R.string.match_result_title));
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses without calling the callback, so edits made in the
                // dialog are not delivered.
                getDialog().dismiss();
            }
        });
        return customTitle;
    }

    @Override
    protected View getCustomView() {
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_match_result, null);
        // Binding must come before setUpViews, which reads the bound fields and relies on the
        // checkbox handler already being attached.
        ButterKnife.bind(this, customView);
        setUpViews();
        return customView;
    }

    private void setUpViews() {
        //scores
        homeResult.setNumber(result.getHomeScore());
        awayResult.setNumber(result.getAwayScore());
        //penalties
        hasPenaltiesContainer.setVisibility(result.isTie()?View.VISIBLE:View.GONE);
        // Checking the box fires onHasPenaltiesChanged, which zeroes both penalty pickers, so the
        // stored penalty values are applied after this line rather than before.
        hasPenalties.setChecked(result.hasPenalties());
        if (result.hasPenalties()) {
            homePenaltiesResult.setNumber(result.getHomePenalties());
            awayPenaltiesResult.setNumber(result.getAwayPenalties());
        }
        // Listeners are attached only after the initial values are pushed, so those setNumber
        // calls cannot reach the handlers registered here.
        homeResult.setOnResultListener(new ResultPickerView.ResultListener() {
            @Override
            public void onResultUpdate(int number) {
                getResult().setHomeScore(number);
                // A score change can make or break a tie, so the penalties row is re-evaluated
                // after every home or away update.
                managePenalties();
            }
        });
        awayResult.setOnResultListener(new ResultPickerView.ResultListener() {
            @Override
            public void onResultUpdate(int number) {
                getResult().setAwayScore(number);
                managePenalties();
            }
        });
        homePenaltiesResult.setOnResultListener(new ResultPickerView.ResultListener() {
            @Override
            public void onResultUpdate(int number) {
                getResult().setHomePenalties(number);
            }
        });
        awayPenaltiesResult.setOnResultListener(new ResultPickerView.ResultListener() {
            @Override
            public void onResultUpdate(int number) {
                getResult().setAwayPenalties(number);
            }
        });
        //team names
        homeTeamText.setText(homeTeam.getName());
        awayTeamText.setText(awayTeam != null ? awayTeam.getName() : getString(R.string.rival_team));
    }

    @OnClick(R.id.hasPenaltiesContainer)
    public void onHasPenaltiesContainerClick() {
        // Tapping the row flips the checkbox, which then goes through onHasPenaltiesChanged
        // exactly like a direct tap.
        hasPenalties.setChecked(!hasPenalties.isChecked());
    }

    @OnCheckedChanged(R.id.hasPenalties)
    public void onHasPenaltiesChanged(boolean isChecked) {
        // Every toggle, on or off, resets both penalty pickers to zero.
        penaltiesContainer.setVisibility(isChecked?View.VISIBLE:View.GONE);
        result.setHasPenalties(isChecked);
        awayPenaltiesResult.setNumber(0);
        homePenaltiesResult.setNumber(0);
    }

    private Result getResult() {
        return result;
    }

    private void managePenalties(){
        // Example: at 1-1 the row is shown; moving to 2-1 hides it and unchecks the box, which
        // hides the penalty pickers and clears the penalties flag on result.
        hasPenaltiesContainer.setVisibility(result.isTie()?View.VISIBLE:View.GONE);
        if(!result.isTie()){
            hasPenalties.setChecked(false);
        }
    }

    /*
        END INIT VIEW ZONE
    */

    /*
        UI CONTROLLER ZONE
     */

    @Override
    protected String getPositiveButtonText() {
        return getString(R.string.accept);
    }

    @Override
    protected void onPositiveButtonClick(DialogInterface dialog, int which) {
        super.onPositiveButtonClick(dialog, which);
        // Delivers the shared Result as edited, after the base class has handled the click.
        getCallBack().onMatchResultDialog(result);
    }
    /*
        END UI CONTROLLER ZONE
     */

    /*
        CALLBACK ZONE
     */
    public interface MatchResultDialogInterface {
        void onMatchResultDialog(Result result);
    }
    /*
        END CALLBACK ZONE
     */

    /*
        OBJECTIVE F**** C ZONE
     */

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onRestoreData.
        outState.putParcelable(RESULT_KEY, result);
        outState.putParcelable(HOME_TEAM_KEY, homeTeam);
        outState.putParcelable(AWAY_TEAM_KEY, awayTeam);
    }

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

    /**
     * Collects the inputs for show; unset fields stay null, and a null result becomes 0-0 in
     * onInitData.
     */
    public static class Builder {
        private Result result;
        private TeamDTO homeTeam;
        private TeamDTO awayTeam;

        public Builder setResult(Result result) {
            this.result = result;
            return this;
        }

        public Builder setHomeTeam(TeamDTO homeTeam) {
            this.homeTeam = homeTeam;
            return this;
        }

        public Builder setAwayTeam(TeamDTO awayTeam) {
            this.awayTeam = awayTeam;
            return this;
        }

        public void show(FragmentManager fm, int requestCode) {
            EditMatchResultDialog.show(this, fm, requestCode);
        }
    }
}
