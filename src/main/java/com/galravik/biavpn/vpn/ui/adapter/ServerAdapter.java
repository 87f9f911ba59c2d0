/*
 * Shows servers in a RecyclerView, one row per Server with country, protocol, address and port,
 * speed and ping, and passes the tapped Server to the click listener. The adapter keeps its own
 * copy of the list. The constructor copies the given servers, and updateServers swaps the
 * contents, inserting the whole range on first fill and otherwise dispatching a DiffUtil result
 * computed against the old copy. Each ServerViewHolder looks up its views once and fills them in
 * bind.
 */
package com.galravik.biavpn.vpn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galravik.biavpn.vpn.R;
import com.galravik.biavpn.vpn.server.Server;
import com.galravik.biavpn.vpn.util.ByteFormatter;

import java.util.ArrayList;
import java.util.List;

public class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.ServerViewHolder> {

    /**
     * Owned copy, so later changes to a caller's list do not reach the adapter until updateServers
     * is called.
     */
    private List<Server> servers = new ArrayList<>();

    private OnServerClickListener listener;

    public interface OnServerClickListener {
        void onServerClick(Server server);
    }

    public ServerAdapter(List<Server> servers, OnServerClickListener listener) {
        this.servers.clear();
        this.servers.addAll(servers);
        this.listener = listener;
    }

    @Override
    public ServerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.server_list_item, parent, false);
        return new ServerViewHolder(view, listener);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the row position, not tied to any Server.
        return i;
    }

    @Override
    public int getItemCount() {
        return servers == null ? 0 : servers.size();
    }

    @Override
    public void onBindViewHolder(final ServerViewHolder holder, int position) {
        Server server = servers.get(position);
        holder.bind(server);
    }


    public void updateServers(final List<Server> newServers) {
        // An empty adapter has nothing to diff; if newServers is also empty, zero items are
        // inserted.
        if (servers.isEmpty()) {
            servers.clear();
            servers.addAll(newServers);
            notifyItemRangeInserted(0, newServers.size());
        } else {
            // The diff must be computed before servers is replaced, because its callbacks read the
            // old contents from that field.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {

                @Override
                public int getOldListSize() {
                    return servers.size();
                }

                @Override
                public int getNewListSize() {
                    return newServers.size();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    Server oldServer = servers.get(oldItemPosition);
                    Server newServer = newServers.get(newItemPosition);
                    return oldServer.hostName.equals(newServer.hostName) && oldServer.ip.equals(newServer.ip) && oldServer.country.equals(newServer.country);
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    Server oldServer = servers.get(oldItemPosition);
                    Server newServer = newServers.get(newItemPosition);
                    return oldServer.hostName.equals(newServer.hostName);
                }
            });

            servers.clear();
            servers.addAll(newServers);
            // Dispatched after the swap so rebinding reads the new list.
            diffResult.dispatchUpdatesTo(ServerAdapter.this);
        }
    }

    static class ServerViewHolder extends RecyclerView.ViewHolder {
        final View view;
        final TextView countryView;
        final TextView protocolView;
        final TextView pingView;
        final TextView speedView;
        final TextView ipView;

        final OnServerClickListener listener;

        public ServerViewHolder(View view, OnServerClickListener listener) {
            super(view);
            this.view = view;
            countryView = view.findViewById(R.id.tv_country_name);
            protocolView = view.findViewById(R.id.tv_protocol);
            ipView = view.findViewById(R.id.tv_ip_address);
            speedView = view.findViewById(R.id.tv_speed);
            pingView = view.findViewById(R.id.tv_ping);
            this.listener = listener;
        }

        /**
         * The click listener is reset on every bind so a recycled view reports the server it shows
         * now. For example, protocol "udp" shows as "UDP", and a speed of 1500000 is formatted as
         * "1.50 Mbps" before going into the format_speed string.
         */
        public void bind(final Server server) {
            Context context = view.getContext();
            countryView.setText(server.country);
            protocolView.setText(server.protocol.toUpperCase());
            ipView.setText(context.getString(R.string.format_ip_address, server.ip, server.port));
            speedView.setText(context.getString(R.string.format_speed, ByteFormatter.format(server.speed, true)));
            pingView.setText(context.getString(R.string.format_ping, server.ping));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onServerClick(server);
                }
            });
        }
    }

}
