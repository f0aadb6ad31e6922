/*
 * Edits a team in a recycler row through a name text field and a tappable picture. Typed names go
 * out through onNameEdit and picture taps through onImageEdit, both on a callback the fragment
 * supplies; the row only reads the Team and never writes to it. Each bind also shows or clears the
 * name error based on both hasError and showError.
 */
package com.dortador.futbol5.adapters.view.types;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortador.androidrz.adapters.view.type.AbstractRecyclerViewType;
import com.dortador.androidrz.ui.TextField;
import com.dortador.androidrz.utils.AnimationUtils;
import com.dortador.androidrz.utils.ImageUtils;
import com.dortador.futbol5.R;
import com.dortador.futbol5.domain.ImageType;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.utils.StatsImageUtils;

public class CreateTeamViewType extends AbstractRecyclerViewType<Team,
        CreateTeamViewType.CreateTeamViewHolder> {

    public interface CreateTeamViewTypeInterface {

        void onNameEdit(String name);
        void onImageEdit();

    }

    private CreateTeamViewTypeInterface createTeamViewTypeInterface;

    public CreateTeamViewType(Fragment fragment, CreateTeamViewTypeInterface
            createTeamViewTypeInterface) {
        super(fragment);
        this.createTeamViewTypeInterface = createTeamViewTypeInterface;
    }

    @Override
    protected Class<Team> getItemClass() {
        return Team.class;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolderFromView(View view) {
        return new CreateTeamViewHolder(view);
    }

    @Override
    public void makeTopToBottomPrepareAnimation(Team item, CreateTeamViewHolder holder) {
        super.makeTopToBottomPrepareAnimation(item, holder);
        AnimationUtils.prepareCircularReveal(holder.picture);
    }

    @Override
    public void fillHolderFromItem(Team item, CreateTeamViewHolder holder) {
        // The stored name is written into the field while the holder's watcher is told to ignore
        // it. The watcher is attached once per holder.
        holder.binding = true;
        holder.name.setText(item.getName());
        holder.binding = false;
        // Holders are recycled, so without this null check each bind would add another watcher and
        // one keystroke would fire onNameEdit several times.
        if (holder.nameWatcher == null) {
            holder.nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    // Example: bind writes a stored "Reds", so setText triggers afterTextChanged
                    // while binding is true and no onNameEdit fires. Typing a letter afterwards
                    // reports the whole new text.
                    if (holder.binding) {
                        return;
                    }
                    // The full current text is sent, not the changed range, so clearing the field
                    // reports an empty string.
                    createTeamViewTypeInterface.onNameEdit(editable.toString());
                }
            };
            holder.name.addTextChangedListener(holder.nameWatcher);
        }
        // The error shows only when the item has one and asks to show it; otherwise any error left
        // on the recycled field is cleared.
        if (item.hasError() && item.showError()) {
            holder.name.setError(item.getError());
        } else {
            holder.name.clearError();
        }

        // onImageEdit takes no arguments, so the tap carries no team or position.
        holder.picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTeamViewTypeInterface.onImageEdit();
            }
        });

        // The picture is the file StatsImageUtils gives for ImageType.TEAM and the team's ID, with
        // team_placeholder passed in both drawable slots.
        ImageUtils.loadFileWithAnimation(ImageUtils.makeRequestManager(getFragment()),
                StatsImageUtils.getImage(ImageType.TEAM, item.getID()), holder.picture,
                R.drawable.team_placeholder, R.drawable.team_placeholder,
                ImageUtils.LoadingWithAnimationStrategy.ONCE);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_type_create_team;
    }

    class CreateTeamViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.picture)
        ImageView picture;
        @BindView(R.id.name)
        TextField name;
        /**
         * Created on the first bind and kept for the holder's life, so one watcher serves every
         * team this row shows.
         */
        TextWatcher nameWatcher;
        /**
         * True only while bind writes the stored name; it tells the watcher to ignore that change.
         */
        boolean binding;

        CreateTeamViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
