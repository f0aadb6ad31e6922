/*
 * Tests the team and roster rules at the service level, with no screen involved. Each test seeds
 * teams, players or matches through Screens. It then calls TeamService or TeamPlayerService and
 * waits on the returned stream with blockingFirst, so each result or error arrives on the test
 * thread. Refusals are caught by errorOf and compared with TeamErrors or PlayerErrors codes. The
 * stored data is then read back to show that a refused call changed nothing.
 */
package com.dortador.futbol5.team;

import com.dortador.androidrz.exceptions.ErrorCode;
import com.dortador.androidrz.exceptions.ErrorCodeException;
import com.dortador.futbol5.domain.Player;
import com.dortador.futbol5.domain.Team;
import com.dortador.futbol5.errors.PlayerErrors;
import com.dortador.futbol5.errors.TeamErrors;
import com.dortador.futbol5.services.TeamPlayerService;
import com.dortador.futbol5.services.TeamService;
import com.dortador.futbol5.services.database.PlayerDatabaseService;
import com.dortador.futbol5.services.database.TeamDatabaseService;
import com.dortador.futbol5.services.database.TeamPlayerDatabaseService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class TeamRulesTest {

    private final TeamService teamService = new TeamService();
    private final TeamPlayerService teamPlayerService = new TeamPlayerService();

    @Test
    public void aCreatedTeamKeepsItsPlayersInOrderAsStarters() {
        PlayerDatabaseService players = new PlayerDatabaseService();
        // The team goes in with ID 0, and the stored ID is read from what createTeam emits. Both
        // players already exist in storage before the team refers to them.
        Team team = new Team(0, "Rojos", Arrays.asList(players.addPlayer("Ana"), players.addPlayer("Beto")));
        int teamID = teamService.createTeam(team).blockingFirst().getID();

        Team read = teamService.getTeam(teamID).blockingFirst();
        assertEquals("Rojos", read.getName());
        assertEquals(Arrays.asList("Ana", "Beto"), Screens.names(read));
        // Each seeded player must come back as a starter whose order number equals its list
        // position: Ana 0, Beto 1.
        for (int i = 0; i < 2; i++) {
            assertTrue(read.getPlayers().get(i).isTitular());
            assertEquals(i, read.getPlayers().get(i).getOrderNumber());
        }
        // The database's list of teams with players must equal exactly the one team read back, so
        // no other team row was created.
        assertEquals(Arrays.asList(read), new TeamDatabaseService().getTeamsData().getTeamsWithPlayers());
    }

    @Test
    public void aTeamNameIsTakenWhateverItsCase() {
        Screens.seedTeam("Rojos");
        final Team azules = Screens.seedTeam("Azules");
        // "ROJOS" differs from the seeded "Rojos" only in case, yet it is refused both when
        // creating a team and, below, when renaming another team.
        assertEquals(TeamErrors.TEAM_ALREADY_EXISTS, errorOf(new Runnable() {
            public void run() {
                teamService.createTeam(new Team(0, "ROJOS")).blockingFirst();
            }
        }));
        assertEquals(TeamErrors.TEAM_ALREADY_EXISTS, errorOf(new Runnable() {
            public void run() {
                teamService.editTeam(azules.getID(), "rojos").blockingFirst();
            }
        }));
        // A count of 2 and the unchanged name of Azules show that both refused calls stored
        // nothing.
        List<Team> teams = teamService.getTeams(false).blockingFirst();
        assertEquals(2, teams.size());
        assertEquals("Azules", Screens.readTeam(azules.getID()).getName());
        assertEquals("Azules B", teamService.editTeam(azules.getID(), "Azules B").blockingFirst().getName());
    }

    @Test
    public void aPlayerJoinsATeamOnlyOnce() {
        final Team rojos = Screens.seedTeam("Rojos", "Ana");
        assertEquals(TeamErrors.TEAM_ALREADY_HAS_PLAYER, errorOf(new Runnable() {
            public void run() {
                // "ANA" matches the member "Ana" whatever the case. The call below shows the
                // database service refuses the same player by ID, so the rule does not rest on the
                // service's name check alone.
                teamPlayerService.addPlayerToTeam("ANA", rojos.getID(), false, 1).blockingFirst();
            }
        }));
        assertEquals(TeamErrors.TEAM_ALREADY_HAS_PLAYER, errorOf(new Runnable() {
            public void run() {
                new TeamPlayerDatabaseService().addPlayerToTeam(rojos.getID(), rojos.getPlayers().get(0).getID(), false, 1);
            }
        }));
        assertEquals(Arrays.asList("Ana"), Screens.names(Screens.readTeam(rojos.getID())));
    }

    @Test
    public void aPlayerWithMatchesForTheTeamStaysOnIt() {
        final Team rojos = Screens.seedTeam("Rojos", "Ana", "Beto");
        Team azules = Screens.seedTeam("Azules");
        Screens.seedMatch(rojos, azules);
        final Player ana = rojos.getPlayers().get(0);
        Player carla = teamPlayerService.addPlayerToTeam("Carla", azules.getID(), false, 0).blockingFirst();
        // Ana, already on Rojos, also joins Azules by name, while Carla exists only on Azules.
        teamPlayerService.addPlayerToTeam("Ana", azules.getID(), false, 1).blockingFirst();

        assertEquals(PlayerErrors.PLAYER_HAS_MATCHES, errorOf(new Runnable() {
            public void run() {
                // Ana has a match played for Rojos, so leaving Rojos is refused and, as checked
                // next, the roster stays as it was.
                teamPlayerService.deletePlayer(ana.getID(), rojos.getID()).blockingFirst();
            }
        }));
        assertEquals(Arrays.asList("Ana", "Beto"), Screens.names(Screens.readTeam(rojos.getID())));

        // Leaving Azules is allowed, and the call emits the removed player.
        assertEquals(ana.getID(), teamPlayerService.deletePlayer(ana.getID(), azules.getID()).blockingFirst().getID());
        assertEquals(carla.getID(), teamPlayerService.deletePlayer(carla.getID(), azules.getID()).blockingFirst().getID());
        assertTrue(Screens.readTeam(azules.getID()).getPlayers().isEmpty());
        List<Player> all = new PlayerDatabaseService().getAllPlayers();
        // Ana is still a player because she remains on Rojos. Carla, who was on no other team, is
        // gone from all players.
        assertTrue(all.contains(ana));
        assertFalse(all.contains(carla));
    }

    /**
     * Runs the action and returns the ErrorCode of any ErrorCodeException; other exceptions pass
     * through. fail throws when nothing was thrown, so the null return only satisfies the
     * compiler.
     */
    private static ErrorCode errorOf(Runnable action) {
        try {
            action.run();
        } catch (ErrorCodeException e) {
            return e.getErrorCode();
        }
        fail("no error");
        return null;
    }
}
