/*
 * Builds two fixed card lists of game types for the lottery held in AppState.selectedGame and
 * shows each in a single-column grid. A session is hidden when its flag on that lottery does not
 * allow play. Each list has its own GameListAdapter, built with the lottery name and a session
 * number, 1 for open and 2 for close, and the adapter handles taps on its cards. Labels also
 * depend on AppState.marketType, so AppState must be filled before this activity starts.
 */
package com.zalrano.capitalboosts;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GameListAdapter;

import model.GameCard;

import state.AppState;

import listeners.BackClickListener;

import java.util.ArrayList;

/**
 * Game-type picker for the lottery in AppState.selectedGame, with one list for the open session and one
 * for the close session.
 */
public class SelectGameActivity extends AppCompatActivity {

    public ImageView backButton;

    public TextView openLabel=null;
    public RecyclerView primaryList=null;


    public TextView closeLabel=null;
    public RecyclerView secondaryList=null;


    /**
     * Copied once in onCreate from AppState.selectedGame and given to both adapters.
     */
    public String gameName=null;

    public ArrayList primaryGames=null;
    public GridLayoutManager primaryLayout=null;
    public GameListAdapter primaryAdapter=null;


    public ArrayList secondaryGames=null;
    public GridLayoutManager secondaryLayout=null;
    public GameListAdapter secondaryAdapter=null;



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_game_layout);
        backButton=findViewById(R.id.backButton);

        openLabel=findViewById(R.id.openLabel);

        closeLabel=findViewById(R.id.closeLabel);



        // AppState.selectedGame must be set before this activity starts. If it is null, this line
        // throws.
        gameName=AppState.selectedGame.name;



        primaryGames=new ArrayList<>();
        primaryList=findViewById(R.id.primaryGameList);
        // A span count of 1 makes the grid a single column.
        primaryLayout = new GridLayoutManager(this, 1);
        primaryList.setHasFixedSize(true);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // on its own.
        primaryList.setNestedScrollingEnabled(false);
        primaryList.setLayoutManager(primaryLayout);
        // The last argument 1 marks the open-session list; the secondary adapter below gets 2 for
        // close.
        primaryAdapter=new GameListAdapter(this,primaryGames,gameName,1);
        primaryList.setAdapter(primaryAdapter);




        secondaryGames=new ArrayList<>();
        secondaryList=findViewById(R.id.secondaryGameList);
        secondaryLayout = new GridLayoutManager(this, 1);
        secondaryList.setHasFixedSize(true);
        secondaryList.setNestedScrollingEnabled(false);
        secondaryList.setLayoutManager(secondaryLayout);
        secondaryAdapter=new GameListAdapter(this,secondaryGames,gameName,2);
        secondaryList.setAdapter(secondaryAdapter);


        backButton.setOnClickListener(new BackClickListener(14, this));


        primaryGames.clear();
        secondaryGames.clear();


        // Each card holds a drawable, a shown title and a short code; "jodi" is added only to the
        // open list, so the close list has three cards to the open list's four.
        primaryGames.add(new GameCard(R.drawable.card_hexagon,"Single","single"));
        primaryGames.add(new GameCard(R.drawable.card_oval,"Jodi","jodi"));
        primaryGames.add(new GameCard(R.drawable.card_patti, "Patti","sp"));
        primaryGames.add(new GameCard(R.drawable.card_patti, "CP Patti","cp"));


        secondaryGames.add(new GameCard(R.drawable.card_hexagon,"Single","single"));
        secondaryGames.add(new GameCard(R.drawable.card_patti, "Patti","sp"));
        secondaryGames.add(new GameCard(R.drawable.card_patti, "CP Patti","cp"));

        // Both adapters were attached while their lists were empty, so they must be told the data
        // changed before the cards are drawn.
        primaryAdapter.notifyDataSetChanged();
        secondaryAdapter.notifyDataSetChanged();

        // A session that cannot be played shows neither its label nor its cards; both can be
        // hidden at once.
        if(!AppState.selectedGame.canPlayOpen){
            openLabel.setVisibility(View.GONE);
            primaryList.setVisibility(View.GONE);
        }

        if(!AppState.selectedGame.canPlayClose){
            closeLabel.setVisibility(View.GONE);
            secondaryList.setVisibility(View.GONE);
        }

        secondaryList.setAdapter(secondaryAdapter);


        // equals is called on marketType, so it must be non-null; for "main", a game named "Alpha"
        // gives labels "Alpha Open" and "Alpha Close".
        if(AppState.marketType.equals("main")) {
            openLabel.setText(gameName + " Open");
            closeLabel.setText(gameName + " Close");
        }else{
            // Otherwise both labels get the same two-line text built from openTime: starlineName
            // "Star", game "Alpha" and openTime "10:00" give "Star Alpha " then "(10:00)" on the
            // next line.
            closeLabel.setText(""+AppState.starlineName+" "+gameName+" \n("+AppState.selectedGame.openTime+")");
            openLabel.setText(""+AppState.starlineName+" "+gameName+" \n("+AppState.selectedGame.openTime+")");
        }

    }




}
